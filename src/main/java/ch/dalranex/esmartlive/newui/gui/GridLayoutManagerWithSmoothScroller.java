/*
 * A GridLayoutManager whose smooth scrolls use a custom scroller: its speed is scaled by a factor
 * fixed at construction, and the target item snaps to the start edge. smoothScrollToPosition
 * builds a new ScaledSmoothScroller for each request and hands it to startSmoothScroll.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManagerWithSmoothScroller extends GridLayoutManager {
    public GridLayoutManagerWithSmoothScroller(Context context, int spanCount, float speedFactor) {
        super(context, spanCount);
        this.speedFactor = speedFactor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final RecyclerView.SmoothScroller smoothScroller = new ScaledSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class ScaledSmoothScroller extends LinearSmoothScroller {

        public ScaledSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the grid manager so the scroller knows which direction to travel toward
            // a target that is not laid out yet.
            return GridLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        // Scales the scroll speed by the configured factor
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The base value is milliseconds per pixel, so the factor scales time: 2 makes each
            // pixel take twice as long, halving the speed, and 0.5 doubles it.
            return super.calculateSpeedPerPixel(displayMetrics) * GridLayoutManagerWithSmoothScroller.this.speedFactor;
        }

        // Snap the target to the start
        @Override
        protected int getHorizontalSnapPreference() {
            return -1;
        }

        // Snap the target to the start
        @Override
        protected int getVerticalSnapPreference() {
            return -1;
        }
    }

    /**
     * Set by both constructors and read on each speed calculation.
     */
    private final float speedFactor;

    public GridLayoutManagerWithSmoothScroller(Context context, int spanCount, int orientation, boolean reverseLayout, float speedFactor) {
        super(context, spanCount, orientation, reverseLayout);
        this.speedFactor = speedFactor;
    }
}
