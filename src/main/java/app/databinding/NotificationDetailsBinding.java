/*
 * Declares the view holder for a notification details screen. It keeps final references to an
 * action button, an icon, title and body texts and a scroll view, and leaves storing the fragment
 * and view model to the subclass that implements the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ch.dalranex.esmartlive.newui.ui.notifications.NotificationDetailsFragment;

import notifications.NotificationsViewModel;

public abstract class NotificationDetailsBinding extends ViewDataBinding {
    public final Button mActionButton;
    public final TextView mBodyText;
    protected NotificationDetailsFragment mFragment;
    public final ImageView mIconImage;
    protected NotificationsViewModel mViewModel;
    public final ScrollView mScrollView;
    public final TextView mTitleText;

    public abstract void setFragment(NotificationDetailsFragment notificationDetailsFragment);

    public abstract void setViewModel(NotificationsViewModel notificationsViewModel);

    /**
     * Argument order differs from field order: the first TextView becomes the title and the second
     * becomes the body.
     */
    protected NotificationDetailsBinding(Object obj, View view, int i, Button button, TextView textView, ImageView imageView, TextView textView2, ScrollView scrollView) {
        super(obj, view, i);
        this.mActionButton = button;
        this.mTitleText = textView;
        this.mIconImage = imageView;
        this.mBodyText = textView2;
        this.mScrollView = scrollView;
    }
}
