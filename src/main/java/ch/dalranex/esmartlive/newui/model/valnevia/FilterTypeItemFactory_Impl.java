/*
 * Implements FilterTypeItemFactory by forwarding each create call to FilterTypeItem_Factory.get,
 * which adds the injected LocaleProvider. The static create wraps a single implementation in an
 * InstanceFactory, so every request returns that same factory object.
 */
package ch.dalranex.esmartlive.newui.model.valnevia;

import app.chart.MeterRef;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

public final class FilterTypeItemFactory_Impl implements FilterTypeItemFactory {

  private final FilterTypeItem_Factory delegateFactory;

  FilterTypeItemFactory_Impl(FilterTypeItem_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FilterTypeItem create(MeterRef source, String title, int resourceId, int textColor, boolean isBold, List<FilterTypeItem> subTypeItems) {
    return delegateFactory.get(source, title, resourceId, textColor, isBold, subTypeItems);
  }

  public static Provider<FilterTypeItemFactory> create(FilterTypeItem_Factory delegateFactory) {
    return InstanceFactory.create(new FilterTypeItemFactory_Impl(delegateFactory));
  }
}
