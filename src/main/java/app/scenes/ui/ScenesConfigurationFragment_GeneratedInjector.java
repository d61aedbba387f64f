package app.scenes.ui;

/**
 * Members-injection entry point for ScenesConfigurationFragment, implemented by the fragment
 * component.
 */
public interface ScenesConfigurationFragment_GeneratedInjector {
    void injectScenesConfigurationFragment(ScenesConfigurationFragment fragment);
}
