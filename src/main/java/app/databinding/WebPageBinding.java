/*
 * Base for a web page layout's binding: it keeps final references to the title text, progress bar
 * and WebView, plus a nullable WebPagesViewModel that the subclass assigns through setViewModel.
 * The constructor takes the views as title, progress bar, then WebView.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.dalranex.esmartlive.newui.ui.webpages.WebPagesViewModel;

public abstract class WebPageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final WebView webView;
    @Nullable
    protected WebPagesViewModel viewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar progressBar;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ProgressBar progressBar
        , WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.webView = webView;
    }
    public abstract void setViewModel(@Nullable WebPagesViewModel ViewModel);
}
