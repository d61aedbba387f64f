/*
 * Abstract feed screen that inflates a list layout, attaches an RssItemAdapter to a RecyclerView
 * and loads a header image chosen by the subclass through Picasso. When items arrive, it shows
 * either the list or an empty view. A counting idling resource is incremented when the view is
 * created and decremented in showItems, so UI tests can wait for the first load.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.espresso.idling.CountingIdlingResource;

import java.util.ArrayList;

import res.Ids;
import res.Layouts;

public abstract class FeedListFragment extends BaseFooterActivity {

    private RecyclerView recyclerView;
    private RssItemAdapter adapter;
    private TextView emptyView;
    private ImageView headerImage;

    private CountingIdlingResource idlingResource = new CountingIdlingResource("RSSFeedFragment");

    @Override
    public PanelState getInitialState() {
        return PanelState.NONE;
    }

    @Override
    public void onStateChanged(PanelState newState) {
        // do nothing
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(Layouts.fragment_rss_feed, container, false);

        setupRecyclerView(view);

        emptyView = (TextView) view.findViewById(Ids.empty_view);

        headerImage = (ImageView) view.findViewById(Ids.header_image);
        // The header image view is optional in the layout; if it is missing, no image is loaded.
        if (headerImage != null) {
            com.squareup.picasso.Picasso.get().load(getImageResId()).into(headerImage);
        }

        // showItems touches the idling resource again once items arrive.
        idlingResource.increment();

        return view;
    }

    /**
     * Drawable resource id that Picasso loads into the header image.
     */
    protected abstract int getImageResId();

    private void setupRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(Ids.feed_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RssItemAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both null and an empty list show the empty view and hide the list; the adapter still
     * receives the value as given, including null.
     */
    protected void showItems(ArrayList items) {
        boolean showEmptyView = items == null || items.size() == 0;
        emptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);
        adapter.setItems(items);
        // The counter is only decremented while it is busy, so calling showItems more often than
        // onCreateView cannot push it below zero.
        if (!idlingResource.isIdleNow()) {
            idlingResource.decrement();
        }
    }
}
