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
    public boolean a(Object oldItem, Object newItem) {
        return isSameItem((SceneItem2) oldItem, (SceneItem2) newItem);
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        return isSameItemContent((SceneItem2) oldItem, (SceneItem2) newItem);
    }

    /**
     * Identity is full equality of name, picture id and id, while content compares id alone.
     */
    public boolean isSameItem(SceneItem2 lhs, SceneItem2 rhs) {
        ea.l_2.f(lhs, "lhs");
        ea.l_2.f(rhs, "rhs");
        return ea.l_2.a(lhs, rhs);
    }

    public boolean isSameItemContent(SceneItem2 lhs, SceneItem2 rhs) {
        ea.l_2.f(lhs, "lhs");
        ea.l_2.f(rhs, "rhs");
        return lhs.getId() == rhs.getId();
    }
}
