package app.nodes;

/**
 * Called once per fragment from HiltFragmentBase.injectOnce.
 */
public interface FragmentInjector {
    void inject(IndividualCommandsFragment fragment);
}
