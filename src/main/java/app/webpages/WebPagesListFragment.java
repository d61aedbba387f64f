/*
 * Lists the configured web pages and opens the chosen one. It uses a WebPagesViewModel shared with
 * the activity, observes its page list, hands each list to the WebPagesAdapter and ends the
 * loading state. A tap records the page in the view model, then asks Navigator to show the web
 * page. The click listener and the tablet config listener are registered in onResume and removed
 * in onPause, so taps and config changes are handled only while resumed; a config change reloads
 * the pages.
 */
package app.webpages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.bindings.Navigator;
import app.res.Strings;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.WebPage;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.newui.ui.webpages.WebPagesViewModel;

import java.util.List;

public class WebPagesListFragment extends HiltScreenFragment implements ConfigListener, WebPagesAdapter.WebPageClickListener {
    private WebPagesViewModel viewModel;

    private void refreshWidget() {
        // Runs after selectPage, so the selection is already stored in the view model.
        Navigator.showWebPage(getActivity(), true);
    }

    public static WebPagesListFragment newInstance() {
        return new WebPagesListFragment();
    }

    private void showWebPages(List<WebPage> list) {
        // Any list, including an empty one, ends the loading state.
        this.viewModel.setLoading(false);
        ((WebPagesAdapter) getAdapter()).setItems(list);
    }

    @Override
    // app.webpages.WebPagesAdapter.WebPageClickListener
    public void onWebPageSelected(WebPage page) {
        this.viewModel.selectPage(page);
        refreshWidget();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Must be set before observing; showWebPages, onWebPageSelected and onConfigChanged all
        // use it.
        this.viewModel = createHeader();
        // Observed with the fragment's view as lifecycle owner, so updates stop once the view is destroyed.
        this.viewModel.getPages().observe(getViewLifecycleOwner(), list -> {
            showWebPages((List) list);
        });
    }

    @Override
    public WebPagesAdapter createAdapter() {
        // isLandscape picks the adapter's sizing: quarter-width cells in landscape, third-height
        // cells otherwise.
        return new WebPagesAdapter(getContext(), isLandscape());
    }

    @Override
    public WebPagesViewModel createHeader() {
        // Unlike the view model in BuildingManagementFragment, this one is obtained with getActivity() as
        // owner instead of this fragment.
        return (WebPagesViewModel) new ViewModelProvider(getActivity(), this.viewModelFactory).get(WebPagesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        return onCreateView;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((WebPagesAdapter) getAdapter()).clearListener();
        // Paired with setListener in onResume, so the tablet config stops calling this fragment
        // while it is paused.
        ESmartLiveApplication.getTabletConfig().removeListener(this);
    }

    @Override
    // ch.dalranex.esmartlive.model.listeners.ConfigListener
    public void onConfigChanged() {
        // New pages arrive through the observer registered in onActivityCreated, not from this
        // call.
        this.viewModel.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((WebPagesAdapter) getAdapter()).setListener(this);
        // Registered on every resume, so config changes are handled only while the fragment is
        // resumed.
        ESmartLiveApplication.getTabletConfig().setListener(this);
    }

    @Override
    public String getFooterTitle() {
        return "WebPagesListScreen";
    }

    @Override
    public String getSubtitle() {
        return getString(Strings.webPages);
    }
}
