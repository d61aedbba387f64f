package newsdetails;

/**
 * Entry point of the fragment component for the news details fragment.
 */
public interface NewsDetailsFragmentInjector {
    void injectNewsDetailsFragment(NewsDetailsFragment fragment);
}
