/*
 * Binds the camera screen layout to CameraViewBinding in the same way: it looks up twenty views by
 * resource id, takes the twenty-first from slot 0, and hands all of them over by slot. No data is
 * bound. The constructor requests one rebind, and the three methods that touch dirtyFlags do so
 * under the instance lock. executeBindings only resets the flags, so a pass changes no view, and
 * hasPendingBindings turns false after the first pass until forceRebind runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.res2.R;

public class CameraViewBindingImpl extends CameraViewBinding  {

    /**
     * Resource id to slot index for mapBindings. Slot 0 is absent and ends up as footerLayout.
     * Adding a view means giving it an unused slot and raising the 21 passed below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ResourceIds.middleGuide, 1);
        sViewsWithIds.put(R.ResourceIds.cameraView, 2);
        sViewsWithIds.put(R.ResourceIds.thumbnailOne, 3);
        sViewsWithIds.put(R.ResourceIds.bottomGuide, 4);
        sViewsWithIds.put(R.ResourceIds.headerLayout, 5);
        sViewsWithIds.put(R.ResourceIds.subtitleText, 6);
        sViewsWithIds.put(R.ResourceIds.topGuide, 7);
        sViewsWithIds.put(R.ResourceIds.backButton, 8);
        sViewsWithIds.put(R.ResourceIds.titleText, 9);
        sViewsWithIds.put(R.ResourceIds.thumbnailTwo, 10);
        sViewsWithIds.put(R.ResourceIds.refreshButton, 11);
        sViewsWithIds.put(R.ResourceIds.statusText, 12);
        sViewsWithIds.put(R.ResourceIds.thumbnailThree, 13);
        sViewsWithIds.put(R.ResourceIds.playButton, 14);
        sViewsWithIds.put(R.ResourceIds.timeText, 15);
        sViewsWithIds.put(R.ResourceIds.thumbnailFour, 16);
        sViewsWithIds.put(R.ResourceIds.fullscreenButton, 17);
        sViewsWithIds.put(R.ResourceIds.durationText, 18);
        sViewsWithIds.put(R.ResourceIds.controlsGroup, 19);
        sViewsWithIds.put(R.ResourceIds.statusGroup, 20);
    }
    // bit 0: full rebind
    private long dirtyFlags = 0xffffffffffffffffL;

    public CameraViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 slots, covering index 0 plus table entries 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private CameraViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves no observed fields. The casts pick slots in the base constructor's order, for
        // example slot 8 for backButton and slot 2 for cameraView, so the order of the casts must
        // match that of the parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (com.github.niqdev.mjpeg.MjpegSurfaceView) bindings[2]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Removes the tag that mapBindings used to place this view in slot 0.
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Leaves exactly one bit set, so the first scheduled pass is not skipped.
        forceRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronized with the writers of dirtyFlags, so a concurrent forceRebind is seen either
        // fully or not at all.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void forceRebind() {
        synchronized(this) {
            // Overwrites every bit with bit 0, including the all-ones value set at construction.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change id is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work in a pass; after it no rebind is pending.
            dirtyFlags = 0;
        }
    }
}
