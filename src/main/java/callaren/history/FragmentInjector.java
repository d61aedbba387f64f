/*
 * Contract through which the generated component injects the history fragment.
 */
package callaren.history;

public interface FragmentInjector {
    void injectFragment(CallarenHistoryFragment fragment);
}
