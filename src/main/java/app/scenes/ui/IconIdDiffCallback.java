/*
 * Both diff checks count two entries as equal exactly when their integer values match, so an icon
 * id serves as its own identity and content. Each item is cast to Number, so a non-numeric entry
 * throws ClassCastException.
 */
package app.scenes.ui;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares icon ids shown in the scene icon picker grid.
 */
final class IconIdDiffCallback extends DiffUtil.ItemCallback {

    public IconIdDiffCallback() {}

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return isSameIcon(((Number) oldItem).intValue(), ((Number) newItem).intValue());
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return isSameIconContent(((Number) oldItem).intValue(), ((Number) newItem).intValue());
    }

    public boolean isSameIcon(int oldIconId, int newIconId) {
        return oldIconId == newIconId;
    }

    public boolean isSameIconContent(int oldIconId, int newIconId) {
        return oldIconId == newIconId;
    }
}
