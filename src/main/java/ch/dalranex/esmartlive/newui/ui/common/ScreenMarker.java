package ch.dalranex.esmartlive.newui.ui.common;

/**
 * Marker interface for screens.
 */
public interface ScreenMarker {
}
