package app.scenes.ui;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Diff strategy for {@link SceneItem2} lists.
 */
final class SceneItemDiffCallback extends DiffUtil.ItemCallback {

    public SceneItemDiffCallback() {}

    /**
     * Items must be SceneItem2 or the casts throw.
     */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return isSameItem((SceneItem2) oldItem, (SceneItem2) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return isSameItemContent((SceneItem2) oldItem, (SceneItem2) newItem);
    }

    /**
     * Contents are the same on full equality of name, picture id and id; items are the same on
     * id alone.
     */
    public boolean isSameItem(SceneItem2 lhs, SceneItem2 rhs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lhs, "lhs");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rhs, "rhs");
        return kotlin.jvm.internal.Intrinsics.areEqual(lhs, rhs);
    }

    public boolean isSameItemContent(SceneItem2 lhs, SceneItem2 rhs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lhs, "lhs");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rhs, "rhs");
        return lhs.getId() == rhs.getId();
    }
}
