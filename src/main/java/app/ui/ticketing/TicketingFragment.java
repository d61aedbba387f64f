/*
 * Shows a ticketing web page inside a WebView. The view model supplies the URL, and each URL it
 * emits is loaded, with the loading flag set first. The WebPageViewClient presenter reports load
 * start, error and finish back to this fragment. It does so only between onResume and onPause, and
 * these callbacks drive the loading and enabled flags and record each result through services. A
 * retry button reloads the current URL. isReady consumes a back press by navigating the WebView
 * back while it is away from the starting URL.
 */
package app.ui.ticketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.PanelState;
import ch.dalranex.esmartlive.newui.ui.common.ReadinessCheck;
import ch.dalranex.esmartlive.newui.ui.ticketing.TicketingViewModel;

import app.res2.IdResIds;
import app.res2.StringValueIds;

import app.databinding.TicketingBinding;

import app.webpages.WebPageViewClient;

public class TicketingFragment extends HiltFragment implements WebPageViewClient.WebPageCallback, ReadinessCheck {

    /**
     * Package-private so that TicketingPresenterBinder can assign it. It must be set before
     * onCreateView, because configureWebView installs it as the WebView client.
     */
    WebPageViewClient presenter;

    private TicketingViewModel viewModel;
    private TicketingBinding binding;

    private void loadUrl(String url) {
        // The presenter's base URL is updated to the URL being loaded before the load starts.
        viewModel.setLoading(true);
        presenter.setBaseUrl(url);
        binding.ticketWebView.loadUrl(url);
    }

    private void openUrl(String url, boolean result) {
        // Records the URL together with whether it loaded successfully.
        services.logTicketingScreen(url, result);
    }

    public static TicketingFragment newInstance() {
        return new TicketingFragment();
    }

    private void onReloadClicked(View view) {
        // Retry reloads the view model's current URL; if no URL has arrived yet, it does nothing.
        if (viewModel.getUrl().getValue() != null)
            loadUrl(viewModel.getUrl().getValue());
    }
    /**
     * Initializes the appropriate WebView.
     */
    private void configureWebView() {
        binding.ticketWebView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load, including a retry, fetch the page again from the
        // network.
        binding.ticketWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.ticketWebView.setWebViewClient(presenter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The URL callback is registered before refresh() is called, so a URL delivered by the
        // fetch reaches loadUrl.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TicketingViewModel.class);

        // loads and waits the url
        viewModel.getUrl().observe(getViewLifecycleOwner(),
                url -> loadUrl(url));

        viewModel.refresh();

        // This runs after onCreateView, which has already created binding.
        binding.setViewModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, IdResIds.ticketing_fragment, container, false);
        // The fragment is set as lifecycle owner so that LiveData bound in the layout updates the
        // views.
        binding.setLifecycleOwner(this);

        configureWebView();

        binding.retryButton.setOnClickListener(this::onReloadClicked);

        return binding.getRoot();
    }

    @Override
    public void onLoadStarted() {
        viewModel.setLoading(true);
        // The enabled flag is false while loading and after a successful load, and true only after
        // an error.
        viewModel.setEnabled(false);
    }

    @Override
    public void onLoadError() {
        viewModel.setLoading(false);
        viewModel.setEnabled(true);

        //log the kpi
        if (viewModel.getUrl().getValue() != null)
            openUrl(viewModel.getUrl().getValue(), false);
    }

    @Override
    public void onLoadFinished(String url) {
        viewModel.setLoading(false);
        viewModel.setEnabled(false);

        //log the kpi
        openUrl(url, true);
    }

    @Override
    public void onPause() {
        // Clearing the callback means presenter events that arrive while the fragment is paused
        // are not delivered to it.
        super.onPause();
        //unsubscribe to callback
        presenter.setCallback(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        //subscribe for callbacks
        presenter.setCallback(this);
    }

    @Override
    public String getFooterTitle() {
        return "TicketingScreen";
    }

    @Override
    public PanelState getInitialState() {
        //no panels visible
        return PanelState.NONE;
    }

    @Override
    public void onStateChanged(PanelState newState) {
    }

    @Override
    public String getSubtitle() {
        return getString(StringValueIds.ticketing_title);
    }

    @Override
    public boolean isReady() {
        // For example, after the user follows a link from the starting page, canGoBack is true and
        // the URLs differ, so the back press moves the WebView back instead of being passed on.
        if (binding != null && binding.ticketWebView != null && binding.ticketWebView.canGoBack()
                && !binding.ticketWebView.getUrl().equals(viewModel.getUrl().getValue())) {
            //if we have a back page, and it's not the origninal page, then go back
            binding.ticketWebView.goBack();
            return true;
        }
        return false; //not intercept
    }
}
