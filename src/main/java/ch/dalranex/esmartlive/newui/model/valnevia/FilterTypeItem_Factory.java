/*
 * Creates FilterTypeItem objects whose LocaleProvider comes from an injected provider, while the
 * caller supplies every other argument. get reads the provider on each call and passes everything
 * to newInstance. newInstance calls the seven-argument constructor directly, so no default mask is
 * applied and the given list is stored as is.
 */
package ch.dalranex.esmartlive.newui.model.valnevia;

import app.chart.MeterRef;
import app.repository.LocaleProvider;

import java.util.List;

import javax.inject.Provider;

public final class FilterTypeItem_Factory {

  private final Provider<LocaleProvider> resourceProvider;

  public FilterTypeItem_Factory(Provider<LocaleProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  public static FilterTypeItem_Factory create(Provider<LocaleProvider> resourceProvider) {
    return new FilterTypeItem_Factory(resourceProvider);
  }

  /**
   * Lets callers that already hold a LocaleProvider build an item without a provider.
   */
  public static FilterTypeItem newInstance(LocaleProvider resourceProvider, MeterRef source, String title, int iconResourceId, int squareDrawableId, boolean z, List<FilterTypeItem> subTypeItems) {
    return new FilterTypeItem(resourceProvider, source, title, iconResourceId, squareDrawableId, z, subTypeItems);
  }

  public FilterTypeItem get(MeterRef source, String title, int iconResourceId, int squareDrawableId, boolean z, List<FilterTypeItem> subTypeItems) {
    return newInstance(resourceProvider.get(), source, title, iconResourceId, squareDrawableId, z, subTypeItems);
  }
}
