package app.dashboard;

/**
 * Entry point of the fragment component for the dashboard fragment.
 */
public interface DashboardFragmentInjector {
}
