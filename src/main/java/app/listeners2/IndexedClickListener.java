/*
 * Forwards a view click to an ItemClickCallback along with the index fixed at construction, so one
 * callback can serve many views.
 */
package app.listeners2;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final ItemClickCallback callback;
    final int index;

    public IndexedClickListener(ItemClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(index, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int index, View view);
    }
}
