/*
 * Declares the view holder for a history list screen. It holds final references to a RecyclerView,
 * an image, title, subtitle and footer texts, two guidelines and a container layout, plus a
 * protected view model slot filled by the implementation of the abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callaren.history.CallarenHistoryViewModel;

/**
 * Holds the callaren history list views. A subclass stores the view model through setViewModel.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {
    public final ConstraintLayout mContainer;
    public final Guideline mEndGuide;
    public final TextView mFooter;
    public final ImageView mImage;
    public final RecyclerView mList;
    public final Guideline mStartGuide;
    public final TextView mSubtitle;
    public final TextView mTitle;
    protected CallarenHistoryViewModel mViewModel;

    public abstract void setViewModel(CallarenHistoryViewModel callarenHistoryViewModel);

    /**
     * Argument order is not field order: the three TextViews go to title, subtitle and footer, the
     * two Guidelines to the start and end guides, and the container comes last.
     */
    protected RecyclerListBinding(Object obj, View view, int i, RecyclerView recyclerView, ImageView imageView, TextView textView, Guideline guideline, Guideline guideline2, TextView textView2, TextView textView3, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.mList = recyclerView;
        this.mImage = imageView;
        this.mTitle = textView;
        this.mStartGuide = guideline;
        this.mEndGuide = guideline2;
        this.mSubtitle = textView2;
        this.mFooter = textView3;
        this.mContainer = constraintLayout;
    }
}
