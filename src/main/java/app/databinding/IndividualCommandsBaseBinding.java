/*
 * Holds the view references and the two view models shared by the individual-commands layouts;
 * subclasses supply the setters and the binding logic. The constructor takes one argument per
 * view, and a subclass passes null for any view its layout lacks. So imageView, guideline or
 * iconView may be null depending on which subclass built the object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.nodes.GroupSelectionViewModel;
import ch.dalranex.esmartlive.newui.ui.individualcommands.IndividualCommandsViewModel;

public abstract class IndividualCommandsBaseBinding extends ViewDataBinding {
    /**
     * Read by the subclasses' executeBindings for its hasMultiple LiveData.
     */
    protected GroupSelectionViewModel dataModel;
    /**
     * Read by the subclasses' executeBindings for its isLoading LiveData.
     */
    protected IndividualCommandsViewModel individualCommandsViewModel;
    public final ConstraintLayout commandsLayout;
    public final Guideline guideline;
    public final ConstraintLayout secondaryLayout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final ImageView iconView;
    public final ProgressBar progressBar;

    /**
     * CommandsPanelBinding and CommandsProgressBinding store the model, set dirty bit 8 and
     * request a rebind.
     */
    public abstract void setCommandsViewModel(IndividualCommandsViewModel individualCommandsViewModel);

    /**
     * Both subclasses store the model, set dirty bit 4 and request a rebind.
     */
    public abstract void setViewModel(GroupSelectionViewModel groupSelectionViewModel);

    /**
     * localFieldCount is the number of LiveData slots the subclass registers through
     * updateLiveDataRegistration; both subclasses pass 2.
     */
    protected IndividualCommandsBaseBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout commandsLayout, Guideline guideline, ConstraintLayout secondaryLayout, ImageView imageView, RecyclerView recyclerView, ImageView iconView, ProgressBar progressBar) {
        super(bindingComponent, view, localFieldCount);
        this.commandsLayout = commandsLayout;
        this.guideline = guideline;
        this.secondaryLayout = secondaryLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.iconView = iconView;
        this.progressBar = progressBar;
    }
}
