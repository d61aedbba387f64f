/*
 * Shows a news article screen on the footer-panel base. It inflates a data-binding layout, then
 * gives that binding the NewsFeedViewModel and itself once the activity exists. onCreateView must
 * run before onActivityCreated, because the second step writes into the binding that the first
 * creates. The other overrides give the panel a fixed footer title, a NONE initial state and a
 * subtitle from string resources, and they ignore state changes.
 */
package ch.dalranex.esmartlive.newui.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.PanelState;

import app.databinding.NewsArticleBinding;
import app.news.NewsFeedViewModel;
import app.res2.IdResIds;
import resources.Strings;

public class NewsArticleFragment extends NewsHiltFragment {

    public static NewsArticleFragment newInstance() {
        return new NewsArticleFragment();
    }

    private NewsFeedViewModel viewModel;
    private NewsArticleBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model comes from getActivity(), not from this fragment, so fragments given the same owner
        // share one NewsFeedViewModel.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(NewsFeedViewModel.class);
        binding.setArticle(viewModel);
        binding.setFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedState) {
        binding = DataBindingUtil.inflate(layoutInflater, IdResIds.news_article_fragment, viewGroup, false);
        // Making this fragment the binding's lifecycle owner lets the layout observe LiveData
        // while the fragment is active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public String getFooterTitle() {
        return "NewsArticleScreen";
    }

    @Override
    public PanelState getInitialState() {
        return PanelState.NONE;
    }

    @Override
    public String getSubtitle() {
        return getString(Strings.news);
    }

    @Override
    public void onStateChanged(PanelState panelState) {
    }

}
