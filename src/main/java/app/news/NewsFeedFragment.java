/*
 * Shows the news feed as a list driven by the status LiveData of an Activity-scoped
 * NewsFeedViewModel. onCreateView builds the binding and adapter, then onActivityCreated observes
 * status; each emission replaces the adapter's articles. Clicking an article stores it in the
 * shared view model; in portrait this also pushes NewsArticleFragment onto the back stack, while
 * in landscape the first loaded article is selected automatically. A CountingIdlingResource is
 * raised when the view is created and lowered when status stops loading, so Espresso tests can
 * wait for the first load.
 */
package app.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.espresso.idling.CountingIdlingResource;

import app.bindings.FragmentUtils;
import app.databinding.ListFragmentBinding;
import app.repository.Resource;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import ch.dalranex.esmartlive.newui.ui.common.PanelState;
import ch.dalranex.esmartlive.newui.ui.news.NewsArticleFragment;

import java.util.ArrayList;

import org.mcsoxford.rss.RSSItem;

/**
 * The fragment that presents the data of news.
 */
public class NewsFeedFragment extends HiltFragment
        implements NewsAdapter.OnArticleClickListener {

    private ListFragmentBinding binding;
    private NewsAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Counts loads still in progress: incremented in onCreateView and decremented in
     * updateArticles.
     */
    private CountingIdlingResource idlingResource = new CountingIdlingResource("NewsFeedFragment");
    private NewsFeedViewModel viewModel;

    public static NewsFeedFragment newInstance() {
        return new NewsFeedFragment();
    }

    private void updateArticles(Resource resource) {
        // Runs for every status, including loading and error, so a null data gives an empty list.
        adapter.setArticles((ArrayList) resource.data);

        // In landscape the first article is shown next to the list.
        if (isLandscape() && resource.status.isSuccess() &&
                resource.data != null && !((ArrayList) resource.data).isEmpty()) {
            // The view model belongs to the Activity, so the article pane reads this same
            // selection.
            viewModel.addArticle((RSSItem) ((ArrayList) resource.data).get(0));
        }

        // Decrements only while the counter is above zero; without the isIdleNow check, a second
        // finished emission would push it below zero, and CountingIdlingResource throws on that.
        if (!resource.status.isLoading() && !idlingResource.isIdleNow()) {
            idlingResource.decrement();
        }
    }

    private void setupRecyclerView(View view) {
        recyclerView = view.findViewById(ResourceIds.news_list);
        // Arguments are span count 1, orientation 1 (RecyclerView.VERTICAL) and no reversed
        // layout, giving one vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, 1, false);

        if (isLandscape()) {
            int columnsCount = 2;
            // Landscape replaces the single-column manager with a two-column grid.
            layoutManager = new GridLayoutManager(getContext(), columnsCount, 1, false);
        }
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NewsAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    private void showArticleFragment() {
        // The tag is the one onArticleClicked checks; addToBackStack lets Back return to the list.
        getActivity().getSupportFragmentManager().beginTransaction().replace(ResourceIds.fragment_container, NewsArticleFragment.newInstance(), "NewsArticleFragment").addToBackStack(null).commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the Activity rather than the fragment, so the article fragment can get the
        // same instance.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(NewsFeedViewModel.class);
        LiveData status = viewModel.getStatus();
        // Every emission refreshes the list for as long as this fragment's view is the lifecycle owner.
        status.observe(getViewLifecycleOwner(), resource -> updateArticles((Resource) resource));

        // binding is assigned in onCreateView, which runs before this callback, so it is not null
        // here.
        binding.setModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, IdResIds.news_feed_fragment, container, false);
        View rootView = binding.getRoot();
        binding.setLifecycleOwner(this);

        setupRecyclerView(rootView);
        // Paired with the decrement in updateArticles once status is no longer loading.
        idlingResource.increment();

        return rootView;
    }

    @Override
    public void onArticleClicked(RSSItem item) {
        // Ignores the click if the article fragment is already shown, so repeated taps do not
        // stack several copies.
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "NewsArticleFragment")) {
            return;
        }
        viewModel.addArticle(item);

        // In landscape, updating the selection is enough to show the article, so nothing is
        // pushed.
        if (!isLandscape()) {
            showArticleFragment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached only between onStart and onStop, so clicks made while the
        // fragment is stopped are dropped.
        adapter.setListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.clearListener();
    }

    @Override
    public void onStateChanged(PanelState state) {
        // NOOP
    }

    @Override
    public String getFooterTitle() {
        return "NewsFeedScreen";
    }

    @Override
    public PanelState getInitialState() {
        return PanelState.NONE;
    }

    @Override
    public String getSubtitle() {
        return getString(StringValueIds.news_feed_title);
    }
}
