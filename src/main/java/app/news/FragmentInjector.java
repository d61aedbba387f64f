package app.news;

/**
 * Injects the dependencies of NewsFeedFragment.
 */
public interface FragmentInjector {
    /**
     * HiltFragment.inject calls this at most once per fragment instance.
     */
    void inject(NewsFeedFragment fragment);
}
