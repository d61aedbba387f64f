package ch.dalranex.esmartlive.newui.ui.common;

/**
 * Callback interface receiving the {@link NewErrorActivity}.
 */
public interface ErrorActivityCallback {
    /**
     * Called with the NewErrorActivity once it is attached.
     */
    void onErrorActivityAttached(NewErrorActivity errorActivity);
}
