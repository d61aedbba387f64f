/*
 * Extends a list item with a MeterRef source, a list of sub-type items and a flag that marks an
 * item as a sub-type. The id comes from source.computeTypeId() at construction. A copy of the
 * source is kept so that restoreSource can undo setSource. A top-level item with sub-types exposes
 * them behind a generated "all" entry.
 */
package ch.dalranex.esmartlive.newui.model.valnevia;

import android.os.Build;

import app.chart.MeterRef;
import app.repository.LocaleProvider;
import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

import ch.dalranex.esmartlive.newui.model.SimpleListItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilterTypeItem extends SimpleListItem {

  private final LocaleProvider resourceProvider;
  private MeterRef source;
  private final MeterRef originalSource;
  private boolean isSubType;
  private List<FilterTypeItem> subTypeItems;

  // bit 0x20 of the mask defaults isSubType to false, bit 0x40 defaults subTypeItems to an empty list
  public FilterTypeItem(LocaleProvider resourceProvider, MeterRef source, String title, int iconResourceId, int squareDrawableId, boolean z, List list, int i, DefaultConstructorMarker marker) {
    this(resourceProvider, source, title, iconResourceId, squareDrawableId, (i & 32) != 0 ? false : z, (List<FilterTypeItem>)((i & 64) != 0 ? CollectionsKt.<FilterTypeItem>emptyList() : list));
  }

  public FilterTypeItem(LocaleProvider resourceProvider, MeterRef source, String title, int iconResourceId, int squareDrawableId, boolean isSubType, List<FilterTypeItem> subTypeItems) {
    // The id is computed once here; later setSource or restoreSource calls do not change it.
    super(source.computeTypeId(), title, iconResourceId, squareDrawableId);

    this.resourceProvider = resourceProvider;
    this.source = source;
    this.isSubType = isSubType;
    this.subTypeItems = subTypeItems;

    // Restore point for restoreSource, taken from copy() at construction.
    originalSource = source.copy();
  }

  private boolean isLollipop() {
    // True only on API level 22.
    return Build.VERSION.SDK_INT == 22;
  }

  public final List<FilterTypeItem> getAllTypeItems() {
    List<FilterTypeItem> list;
    // The result is non-empty exactly when hasSubTypeItems is true. Each call builds a new list,
    // with a fresh "all" item first.
    if (this.isSubType) {
      list = CollectionsKt.emptyList();
    } else if (this.subTypeItems.isEmpty()) {
      list = CollectionsKt.emptyList();
    } else {
      list = new ArrayList<>();
      // Mask 96 sets bits 32 and 64, so the "all" item is top-level and has no sub-types. It
      // receives this item's current source, which its own constructor copies as its original.
      list.add(new FilterTypeItem(resourceProvider, source, resourceProvider.getString(StringValueIds.filterTypeAll), isLollipop() ? ResourceIdsB.filterTypeAllIconLollipop : ResourceIdsB.filterTypeAllIcon, 0, false, null, 96, null));
      list.addAll(subTypeItems);
    }
    return list;
  }

  public final MeterRef getOriginalSource() {
    return originalSource;
  }

  public final MeterRef getSource() {
    return source;
  }

  public final List<FilterTypeItem> getSubTypeItems() {
    return subTypeItems;
  }

  public final boolean hasSubTypeItems() {
    if (!this.isSubType) {
      if (!this.subTypeItems.isEmpty()) {
        return true;
      }
    }
    return false;
  }

  public final void restoreSource() {
    // Takes a fresh copy() on each call rather than handing out originalSource itself.
    source = originalSource.copy();
  }

  /**
   * Leaves originalSource untouched, so restoreSource still returns to the source given at
   * construction.
   */
  public final void setSource(MeterRef source) {
    this.source = source;
  }
}
