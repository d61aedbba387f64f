/*
 * Adds a fixed gap above each RecyclerView item after the first, so spacing shows between items
 * but not above the list. A view without an adapter position (-1) also gets no gap.
 */
package app.scenes;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public TopSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // every item except the first gets the spacing above it
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = this.spacing;
        }

    }
}
