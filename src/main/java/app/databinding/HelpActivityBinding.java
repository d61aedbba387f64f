/*
 * Data binding for the help screen layout that stores the NewHelpActivity and wires a click
 * listener onto the description text. mapBindings collects four views, the root plus three others,
 * into an array that the private constructor unpacks; the constructor then requests a first
 * rebind. executeBindings consumes the dirty bits and, on a full rebind, attaches the listener.
 * Its clicks come back to onItemClick, which closes the activity if one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.dalranex.esmartlive.newui.ui.help.NewHelpActivity;
import app.listeners2.IndexedClickListener;
import app.res2.ResourceIds;

public class HelpActivityBinding extends HelpBinding implements IndexedClickListener.ItemClickCallback {
    /**
     * Maps layout ids to slots in the mapBindings array: the icon to 2 and the title to 3. Slots 0
     * and 1, the root and the description, are not listed here.
     */
    private static final SparseIntArray sViewIds;

    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks a new activity and 0x2 a full rebind; only 0x2 has an effect in
     * executeBindings.
     */
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(ResourceIds.iconImage, 2);
        sViewIds.put(ResourceIds.helpTitle, 3);
    }

    public HelpActivityBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts)null, sViewIds));
    }

    @Override
    public void setActivity(final NewHelpActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void resetDirtyFlags() {
        synchronized (this) {
            // Assigns rather than ORs the flags, so after construction only the full-rebind bit 2
            // remains of the all-ones initial value.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        if (this.activity != null) {
            this.activity.onClose();
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.descriptionView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    private HelpActivityBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slot 3 is the title, 2 the icon and 1 the description; no guideline exists in this
        // layout, so null is passed for it.
        super(bindingComponent, root, 0, (TextView)array[3], (ImageView)array[2], null, (TextView)array[1]);
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        this.resetDirtyFlags();
    }
}
