package ch.dalranex.esmartlive.newui.ui.common;

/**
 * Callback interface receiving the attached {@link FooterFragment}.
 */
public interface FooterFragmentCallback {
    /**
     * Called with the FooterFragment once it is attached.
     */
    void onFooterFragmentAttached(FooterFragment footerFragment);
}
