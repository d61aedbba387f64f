package ch.dalranex.esmartlive.newui.ui.common;

/**
 * Callback interface receiving the active {@link NewIntroActivity}.
 */
public interface IntroActivityCallback {
    /**
     * Called with the active NewIntroActivity once it is attached.
     */
    void onIntroActivityAttached(NewIntroActivity introActivity);
}
