package app.overview;

/**
 * Entry point of the fragment component for the overview fragments.
 */
public interface FragmentInjector {
}
