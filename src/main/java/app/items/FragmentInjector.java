package app.items;

/**
 * Injects the members of {@link MessagesFragment}.
 */
public interface FragmentInjector {
		/**
		 * Called at most once per fragment instance, from HiltBaseFragment.inject.
		 */
		void inject3(MessagesFragment fragment);
}
