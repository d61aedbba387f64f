package app.menu;

/**
 * Entry point of the fragment component for the menu fragments.
 */
public interface MenuItemsInjector {
}
