package app.scenes.ui;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares settings menu entries; an entry is its own content.
 */
final class SettingsMenuDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem == newItem;
    }
}
