/*
 * Shows the web page selected in a view model shared with the activity inside a WebView, and feeds
 * loading progress back into that model. onCreateView inflates the binding and hands the injected
 * webViewClient to the WebView; onActivityCreated then observes the selection, and each non-null
 * page sets the client's base URL, loads it and logs it. The client reports load start, finish and
 * error through the callback methods, which flip the loading flag and the title text's visibility.
 */
package app.webpages;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import ch.dalranex.esmartlive.model.WebPage;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;
import ch.dalranex.esmartlive.newui.ui.webpages.WebPagesViewModel;

import app.res.R;
import app.res2.IdResIds;

import app.databinding.WebPageBinding;

public class WebPageDisplayFragment extends HiltDialogFragment implements WebPageViewClient.WebPageCallback
{
    /**
     * Package-private so WebPageInjector can assign it; it must be set before a page is selected,
     * since onPageSelected calls it directly.
     */
    WebPageViewClient webViewClient;

    private WebPagesViewModel viewModel;
    private WebPageBinding binding;

    private void loadPage(WebPage page)
    {
        // The flag goes up before loading starts and is cleared only by onLoadFinished or
        // onLoadError.
        viewModel.setLoading(true);
        binding.webView.loadUrl(buildUrl(page));
        recordHistory(page);
    }

    // Adds an https:// prefix when the URL does not mention http.
    private String buildUrl(WebPage page)
    {
        String url = page.getUrl();

        if (url != null && !url.contains("http"))
        {
            url = "https://" + url;
        }

        return url;
    }

  private void recordHistory(WebPage page)
    {
      String category = page.getName();
      String label = page.getUrl();
      // The raw stored URL is logged, not the prefixed one from buildUrl.
      ESmartLiveApplication.getServiceController().logWebPageDisplayed(category, label);
    }

    public static WebPageDisplayFragment newInstance()
    {
        return new WebPageDisplayFragment();
    }

    private void onPageSelected(WebPage page)
    {
        if (page != null)
        {
            // The client receives the same prefixed URL that loadPage is about to open.
            webViewClient.setBaseUrl(buildUrl(page));
            loadPage(page);
        }
    }

    private void configureWebView()
    {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.getSettings().setDatabaseEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);

        binding.webView.setWebViewClient(webViewClient);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The view model is shared with the activity, so the selected page comes from there.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(WebPagesViewModel.class);
        viewModel.getSelectedPage().observe(getViewLifecycleOwner(), webPage -> onPageSelected((WebPage) webPage));

        binding.setViewModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, IdResIds.web_page_display_fragment, container, false);
        binding.setLifecycleOwner(this);
        configureWebView();

        return binding.getRoot();
    }

    @Override
    public void onLoadStarted()
    {
        viewModel.setLoading(true);
        binding.titleText.setVisibility(View.GONE);
    }

    @Override
    public void onLoadError()
    {
        viewModel.setLoading(false);
        // Only the error path leaves the title text visible; start and finish both hide it.
        binding.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinished(String url)
    {
        viewModel.setLoading(false);
        binding.titleText.setVisibility(View.GONE);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Detaching stops client events from updating the view model and binding while paused.
        webViewClient.setCallback(null);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // With no selected page, neither the toolbar title nor the callback is set, so client
        // events are not forwarded until a later resume.
        if (viewModel != null && viewModel.getSelectedPage().getValue() != null)
        {
            setToolbarTitle(((WebPage) viewModel.getSelectedPage().getValue()).getName());
            webViewClient.setCallback(this);
        }
    }

    @Override
    public PanelState getInitialState()
    {
        return PanelState.NONE;
    }

    @Override
    public void onStateChanged(PanelState toolbarStyle)
    {

    }

    @Override
    public String getFooterTitle()
    {
        return "WebPageDisplayScreen";
    }

    @Override
    public String getSubtitle()
    {
        return getString(R.string.web_page_title);
    }
}
