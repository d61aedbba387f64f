/*
 * Scroll listener attached to the scenes list. It checks that the RecyclerView argument is not
 * null, then passes scroll-state changes and scroll deltas straight to the base implementation.
 */
package app.scenes.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ScenesScrollListener extends RecyclerView.OnScrollListener {
    ScenesScrollListener() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
    }
}
