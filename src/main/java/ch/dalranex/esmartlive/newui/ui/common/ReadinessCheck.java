package ch.dalranex.esmartlive.newui.ui.common;

/**
 * Lets a screen check whether the data it depends on is ready to be displayed.
 */
public interface ReadinessCheck {

    /**
     * False means the data this screen depends on is not yet ready.
     */
    boolean isReady();

}
