package community;

/**
 * Target that HiltBaseFragment casts its component to when injecting.
 */
public interface CommunityLifeInjector {
    void inject(CommunityLifeFragment communityLifeFragment);
}
