/*
 * Builds an alert dialog with a title, a cancel button and a four-column grid of every icon from
 * SceneIcons. A tap travels from the adapter as a position into IconPickedHandler. The handler
 * converts it to a picture number with SceneIcons.getPicNumberFromIndex, hands it to the target
 * fragment and dismisses the dialog. The target fragment is looked up only when a tap happens, and
 * the pick throws if it does not implement IconPickerListener.
 */
package app.scenes.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.SpacingItemDecoration;
import app.res2.R;

import ch.dalranex.esmartlive.model.SceneIcons;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/**
 * Dialog that lets the target fragment pick a scene icon.
 */
public final class SceneIconPickerDialogFragment extends DialogFragment {


    /**
     * Must be implemented by the fragment returned from getTargetFragment(); otherwise a pick throws
     * IllegalStateException.
     */
    public interface IconPickerListener {
        /**
         * Receives the picture number already mapped from the grid position, not the position
         * itself.
         */
        void onIconPicked(int pictureId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context);


        builder .setTitle(R.StringValueIds.scene_icon_picker_title)
                .setNegativeButton(android.R.string.cancel, null);

        RecyclerView recyclerView = new RecyclerView(context);
        GridLayoutManager layoutManager =
                new GridLayoutManager(context, 4, 1, false);

        SceneIconAdapter adapter = new SceneIconAdapter();
        Integer[] icons = SceneIcons.getIconList();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(icons, "getIconList(...)");
        // Grid order follows getIconList, so position n shows the nth icon, which is the index
        // getPicNumberFromIndex receives on a tap.
        adapter.submitList(ArraysKt.asList(icons));

        Function1 pickedIconListener = new IconPickedHandler();
        adapter.setOnIconSelected(pickedIconListener);

        // The spacing dimension is converted to whole pixels once and applied to every cell by the
        // decoration.
        int spacing = getResources().getDimensionPixelSize(R.ResourceIdsA.scene_icon_spacing);
        SpacingItemDecoration itemDecoration =
                new SpacingItemDecoration(spacing);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its own size does not depend on adapter contents, so item
        // changes need no full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(itemDecoration);

        builder.setView(recyclerView);

        AlertDialog dialog = builder.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }

    private final class IconPickedHandler extends kotlin.jvm.internal.Lambda implements Function1 {
        IconPickedHandler() {
            super(1);
        }

        public void pick(int position) {
            // Read on each tap, so the fragment that is the target at that moment gets the result.
            Fragment callbacksFragment = SceneIconPickerDialogFragment.this.getTargetFragment();
            IconPickerListener listener;
            if (callbacksFragment instanceof IconPickerListener) {
                listener = (IconPickerListener) callbacksFragment;
            } else {
                listener = null;
            }
            if (listener == null) {

                throw new IllegalStateException("Target must implement IconPickerListener");
            }

            // The grid position serves as the index; for example, tapping the top-left cell passes
            // 0.
            int pictureId = SceneIcons.getPicNumberFromIndex(position);
            // The listener runs before dismiss(), so the target receives the id while the dialog
            // is still showing.
            listener.onIconPicked(pictureId);

            // close the picker dialog
            SceneIconPickerDialogFragment.this.dismiss();
        }

        @Override
        public Object invoke(Object p1) {
            pick(((Number) p1).intValue());
            return Unit.INSTANCE;
        }
    }

}
