package ui.sceneselection;

/**
 * Injects dependencies into {@link SceneSelectionFragment}.
 */
public interface FragmentInjector {
    /**
     * Called at most once per fragment instance, from BaseInjectableFragment.injectOnce.
     */
    void inject2(SceneSelectionFragment sceneSelectionFragment);
}
