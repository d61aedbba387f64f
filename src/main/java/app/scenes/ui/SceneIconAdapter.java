/*
 * Shows a list of boxed drawable resource ids as square ImageViews and reports taps to whatever
 * callback is set in onIconSelected. Each view holder gets its own IconSelectionForwarder, which
 * reads the adapter's current callback at tap time. The callback can therefore be set or replaced
 * after holders exist, and taps before one is set are ignored. IconIdDiffCallback lets submitted
 * lists be compared by id value.
 */
package app.scenes.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapter for the scene icon picker dialog.
 */
public final class SceneIconAdapter extends ListAdapter {
    /**
     * Null until set. It receives the tapped adapter position as an Integer, not the icon id.
     */
    private Function1 onIconSelected;

    public SceneIconAdapter() {
        super(new IconIdDiffCallback());
    }

    public void setOnIconSelected(Function1 onIconSelected) {
        this.onIconSelected = onIconSelected;
    }

    public Function1 getOnIconSelected() {
        return onIconSelected;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Width and height both use this one dimension, so every cell is square.
        int size = parent.getResources().getDimensionPixelSize(R.ResourceIdsA.scene_icon_size);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        // Each holder gets a fresh forwarder bound to this adapter, rather than the callback
        // itself, so later setOnIconSelected calls still take effect.
        return new IconViewHolder(imageView, new IconSelectionForwarder());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIcon((IconViewHolder) holder, position);
    }

    public void bindIcon(IconViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");

        // Items are boxed resource ids; a null entry fails the not-null check below instead of
        // failing on unboxing.
        Integer iconId = (Integer) getItem(position);
        kotlin.jvm.internal.Intrinsics.checkNotNull(iconId);

        holder.setIcon(iconId.intValue());
    }

    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;

        public IconViewHolder(ImageView imageView, Function1 clickListener) {
            super(imageView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            iconView = imageView;
            // The listener is registered once per holder and reads the position at click time, so
            // recycled holders report their current slot.
            itemView.setOnClickListener(view -> onIconClicked(clickListener, this, view));
        }

        public void setIcon(int iconResId) {
            iconView.setImageResource(iconResId);
        }

        private static void onIconClicked(Function1 clickListener, IconViewHolder holder, View view) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
            // Forwards the adapter position rather than the icon id; the picker maps it back through
            // SceneIcons.getPicNumberFromIndex.
            clickListener.invoke(holder.getAdapterPosition());
        }
    }

    private final class IconSelectionForwarder extends kotlin.jvm.internal.Lambda implements Function1 {
        IconSelectionForwarder() {
            super(1);
        }

        /**
         * A null callback makes the tap a no-op.
         */
        public void pick(int position) {
            Function1 callback = getOnIconSelected();
            if (callback != null) {
                callback.invoke(position);
            }
        }

        @Override
        public Object invoke(Object p1) {
            pick(((Number) p1).intValue());
            return Unit.INSTANCE;
        }
    }
}
