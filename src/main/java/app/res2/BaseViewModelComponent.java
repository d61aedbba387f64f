package app.res2;

import app.components.ViewModelScopedComponent;
import app.hilt.GeneratedMarker;
import app.lifecycle.ViewModelFactoryEntries;

/**
 * Gathers the view-model scope and its factory entries onto one instance.
 */
public abstract class BaseViewModelComponent implements ViewModelScopedComponent, ViewModelFactoryEntries.ForViewModel, GeneratedMarker {
}
