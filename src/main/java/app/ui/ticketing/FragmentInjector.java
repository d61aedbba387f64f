/*
 * Lets the generated component inject dependencies into a TicketingFragment.
 */
package app.ui.ticketing;

public interface FragmentInjector {
  void injectFragment(TicketingFragment uncheckedFragment);
}
