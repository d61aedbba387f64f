/*
 * Abstract base exposing the title, progress bar, retry button and WebView of a ticketing screen,
 * and holding the TicketingViewModel that subclasses receive through setViewModel. The constructor
 * forwards the component, the root view and the observed-field count to ViewDataBinding, then
 * stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ch.dalranex.esmartlive.newui.ui.ticketing.TicketingViewModel;

public abstract class TicketingBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ProgressBar loadingBar;
    public final Button retryButton;
    public final WebView ticketWebView;

    /**
     * Starts null. It is protected so that subclasses can assign it when setViewModel is called.
     */
    protected TicketingViewModel viewModel;

    protected TicketingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ProgressBar loadingBar, Button retryButton, WebView ticketWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.loadingBar = loadingBar;
        this.retryButton = retryButton;
        this.ticketWebView = ticketWebView;
    }

    public abstract void setViewModel(TicketingViewModel viewModel);
}
