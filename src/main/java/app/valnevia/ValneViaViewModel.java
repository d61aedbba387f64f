/*
 * Holds the filter state of an energy history screen as LiveData and derives display values from
 * it. Callers push choices through the setters and selectFilterType. The constructor wires
 * switchMap chains: a new energy type rebuilds the numbered meter list, its non-empty flag, the
 * selection check and the global flag. A new filter item yields its title, its type items, and the
 * first and second sub type titles and drawables. The meter labels read the current energy type
 * back from shared state, and the load methods fetch energy types and history visibility from the
 * repository only on their first call per instance.
 */
package app.valnevia;

import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.chart.ChartPeriod;
import app.chart.EnergyChart;
import app.chart.MeterRef;
import app.repository.EnergyFilterItemsProvider;
import app.repository.LocaleProvider;
import app.res2.StringValueIds;

import ch.dalranex.esmartlive.model.HistoryVisibility;
import ch.dalranex.esmartlive.model.Meter;
import ch.dalranex.esmartlive.newui.model.SimpleListItem;
import ch.dalranex.esmartlive.newui.model.valnevia.FilterTypeItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

/**
 * Instances get a locale provider for strings and a repository for meters, periods and filter
 * items; neither is replaced later.
 */
public final class ValneViaViewModel extends ViewModel {
   public static final Companion Companion = new Companion();
   private final LiveData allTypeItems;
   private final EnergyFilterItemsProvider valneViaRepository;
   private final MutableLiveData energyComparison;
   private final LiveData energyTypeFlag;
   private final MutableLiveData energyPeriods;
   private final MutableLiveData energyTypeItems;
   private final MutableLiveData energyTypes;
   private final LiveData firstSubTypeDrawable;
   private final LiveData firstSubTypeTitle;
   private final LiveData hasItems;
   private final LiveData hasSubTypes;
   private final MutableLiveData historyVisibility;
   /**
    * Set by loadHistoryVisibility on its first call, so later calls return the stored LiveData
    * without asking the repository again; setHistoryVisibility neither reads nor sets it.
    */
   private boolean historyVisibilityLoaded;
   private final LiveData isSelectedType;
   /**
    * The current filter item; most constructor chains map from it, and isSelectedType,
    * getActiveEnergyType and getSecondSourceEnergyType read its value directly.
    */
   private final MutableLiveData mySelectedFilterTypeItem;
   private final LiveData rows;
   private final LocaleProvider resourceProvider;
   private final LiveData secondSubTypeDrawable;
   private final LiveData secondSubTypeTitle;
   /**
    * The same one-time guard for loadEnergyTypes.
    */
   private boolean energyTypesLoaded;
   private final MutableLiveData selectedMeter;
   private final LiveData selectedTitle;

   public ValneViaViewModel(LocaleProvider resourceProvider, EnergyFilterItemsProvider valneViaRepository) {
      super();
      this.resourceProvider = resourceProvider;
      this.valneViaRepository = valneViaRepository;
      this.historyVisibility = new MutableLiveData();
      this.energyTypeItems = new MutableLiveData();
      this.energyTypes = new MutableLiveData();
      this.energyPeriods = new MutableLiveData();
      this.energyComparison = new MutableLiveData();
      this.mySelectedFilterTypeItem = new MutableLiveData();
      this.selectedMeter = new MutableLiveData();
      // Each new energy type replaces the meter list: the repository supplies that type's meters,
      // they get numbered labels, and the list is published synchronously in a fresh LiveData.
      // buildMeterItems reads energyTypes again, and setValue has already stored the triggering
      // value, so both see the same type.
      this.rows = Transformations.switchMap(this.energyTypes, new Function1<MeterRef, LiveData<List<SimpleListItem>>>() {
         @Override
         public final LiveData<List<SimpleListItem>> invoke(MeterRef selectedEnergyType) {
            MutableLiveData result = new MutableLiveData();
            List meters = ValneViaViewModel.this.valneViaRepository.getMeters(selectedEnergyType.getType());
            List meterItems = ValneViaViewModel.this.buildMeterItems(meters);
            List items = CollectionsKt.toMutableList((Collection)meterItems);
            // Non-empty meter lists start with an entry that stands for all meters
            if (!((Collection)items).isEmpty()) {
               // The id -1 is the same marker that selectMeter checks to build an all-meters Meter
               // instead of asking the repository.
               items.add(0, new SimpleListItem(-1, ValneViaViewModel.this.resourceProvider.getString(StringValueIds.allMeters)));
            }

            result.setValue(CollectionsKt.toList((Iterable)items));
            return result;
         }
      });
      // Republishes the type item list of each new filter item unchanged.
      this.allTypeItems = Transformations.switchMap(this.mySelectedFilterTypeItem, new Function1<FilterTypeItem, LiveData<List<FilterTypeItem>>>() {
         @Override
         public final LiveData<List<FilterTypeItem>> invoke(FilterTypeItem selectedFilterTypeItem) {
            MutableLiveData result = new MutableLiveData();
            result.setValue(selectedFilterTypeItem.getAllTypeItems());
            return result;
         }
      });
      this.firstSubTypeTitle = Transformations.switchMap(this.mySelectedFilterTypeItem, new Function1<FilterTypeItem, LiveData<String>>() {
         @Override
         public final LiveData<String> invoke(FilterTypeItem selectedFilterTypeItem) {
            MutableLiveData result = new MutableLiveData();
            String title;
            // With no sub types the title is empty here and the drawable below is 0, so index 0 is
            // read only when it exists.
            if (!selectedFilterTypeItem.getSubTypeItems().isEmpty()) {
               title = ((FilterTypeItem)selectedFilterTypeItem.getSubTypeItems().get(0)).getTitle();
            } else {
               title = "";
            }

            result.setValue(title);
            return result;
         }
      });
      this.firstSubTypeDrawable = Transformations.switchMap(this.mySelectedFilterTypeItem, new Function1<FilterTypeItem, LiveData<Integer>>() {
         @Override
         public final LiveData<Integer> invoke(FilterTypeItem selectedFilterTypeItem) {
            MutableLiveData result = new MutableLiveData();
            int drawableId;
            if (!selectedFilterTypeItem.getSubTypeItems().isEmpty()) {
               drawableId = ((FilterTypeItem)selectedFilterTypeItem.getSubTypeItems().get(0)).getSquareDrawableId();
            } else {
               drawableId = 0;
            }

            result.setValue(drawableId);
            return result;
         }
      });
      this.secondSubTypeTitle = Transformations.switchMap(this.mySelectedFilterTypeItem, new Function1<FilterTypeItem, LiveData<String>>() {
         @Override
         public final LiveData<String> invoke(FilterTypeItem selectedFilterTypeItem) {
            MutableLiveData result = new MutableLiveData();
            String title;
            // Index 1 is read only when at least two sub types exist; otherwise the second slot
            // gets an empty title and, below, drawable 0.
            if (selectedFilterTypeItem.getSubTypeItems().size() > 1) {
               title = ((FilterTypeItem)selectedFilterTypeItem.getSubTypeItems().get(1)).getTitle();
            } else {
               title = "";
            }

            result.setValue(title);
            return result;
         }
      });
      this.secondSubTypeDrawable = Transformations.switchMap(this.mySelectedFilterTypeItem, new Function1<FilterTypeItem, LiveData<Integer>>() {
         @Override
         public final LiveData<Integer> invoke(FilterTypeItem selectedFilterTypeItem) {
            MutableLiveData result = new MutableLiveData();
            int drawableId;
            if (selectedFilterTypeItem.getSubTypeItems().size() > 1) {
               drawableId = ((FilterTypeItem)selectedFilterTypeItem.getSubTypeItems().get(1)).getSquareDrawableId();
            } else {
               drawableId = 0;
            }

            result.setValue(drawableId);
            return result;
         }
      });
      // Derived from rows rather than from energyTypes, so it updates only after the meter list
      // has been rebuilt; a null list counts as having no items. rows adds the all-meters entry
      // only to non-empty lists, so this is true exactly when the type has at least one meter.
      this.hasItems = Transformations.switchMap(this.rows, new Function1<List<SimpleListItem>, LiveData<Boolean>>() {
         @Override
         public final LiveData<Boolean> invoke(List<SimpleListItem> items) {
            MutableLiveData result = new MutableLiveData();
            boolean notEmpty = false;
            if (items != null) {
               notEmpty = items.isEmpty() ^ true;
            }

            result.setValue(notEmpty);
            return result;
         }
      });
      this.hasSubTypes = Transformations.switchMap(this.mySelectedFilterTypeItem, new Function1<FilterTypeItem, LiveData<Boolean>>() {
         @Override
         public final LiveData<Boolean> invoke(FilterTypeItem selectedFilterTypeItem) {
            MutableLiveData result = new MutableLiveData();
            boolean subTypes;
            // Both conditions are needed: the item must report sub types and also carry a
            // non-empty type item list.
            if (selectedFilterTypeItem.hasSubTypeItems() && selectedFilterTypeItem.getAllTypeItems().isEmpty() ^ true) {
               subTypes = true;
            } else {
               subTypes = false;
            }

            result.setValue(subTypes);
            return result;
         }
      });
      // Recomputed on each energy type change, reading the stored filter item rather than
      // receiving it. True only when that item has sub types, a non-empty type item list, and an
      // original source whose type equals the new energy type. For example, an original source of
      // HEATING with a new energy type of COOLING gives false.
      this.isSelectedType = Transformations.switchMap(this.energyTypes, new Function1<MeterRef, LiveData<Boolean>>() {
         @Override
         public final LiveData<Boolean> invoke(MeterRef selectedEnergyType) {
            MutableLiveData result = new MutableLiveData();
            FilterTypeItem item = (FilterTypeItem)ValneViaViewModel.this.mySelectedFilterTypeItem.getValue();
            boolean selected = true;
            if (item == null || !item.hasSubTypeItems()) {
               selected = false;
            } else {
               FilterTypeItem currentItem = (FilterTypeItem)ValneViaViewModel.this.mySelectedFilterTypeItem.getValue();
               List typeItems;
               if (currentItem != null) {
                  typeItems = currentItem.getAllTypeItems();
               } else {
                  typeItems = null;
               }

               if (typeItems == null) {
                  typeItems = CollectionsKt.emptyList();
               }

               if (!typeItems.isEmpty()) {
                  FilterTypeItem sourceItem = (FilterTypeItem)ValneViaViewModel.this.mySelectedFilterTypeItem.getValue();
                  MeterRef.MeterType originalType;
                  if (sourceItem != null) {
                     MeterRef originalSource = sourceItem.getOriginalSource();
                     if (originalSource != null) {
                        originalType = originalSource.getType();
                     } else {
                        originalType = null;
                     }
                  } else {
                     originalType = null;
                  }

                  // A missing item or original source leaves originalType null, which gives false
                  // unless the selected type is also null.
                  if (originalType != selectedEnergyType.getType()) {
                     selected = false;
                  }
               } else {
                  selected = false;
               }
            }

            result.setValue(selected);
            return result;
         }
      });
      // The flag is taken from isGlobalHeatingCooling of each new energy type.
      this.energyTypeFlag = Transformations.switchMap(this.energyTypes, new Function1<MeterRef, LiveData<Boolean>>() {
         @Override
         public final LiveData<Boolean> invoke(MeterRef selectedEnergyType) {
            MutableLiveData result = new MutableLiveData();
            result.setValue(selectedEnergyType.isGlobalHeatingCooling());
            return result;
         }
      });
      // The selected title is the filter item's own title, not a sub type's.
      this.selectedTitle = Transformations.switchMap(this.mySelectedFilterTypeItem, new Function1<FilterTypeItem, LiveData<String>>() {
         @Override
         public final LiveData<String> invoke(FilterTypeItem selectedFilterTypeItem) {
            MutableLiveData result = new MutableLiveData();
            result.setValue(selectedFilterTypeItem.getTitle());
            return result;
         }
      });
   }

   // Numbers the meters per type, e.g. "Label 1", "Label 2"
   private final List<SimpleListItem> buildMeterItems(List<Meter> meters) {
      // A null meter list returns an empty list, which rows then leaves without the all-meters
      // entry.
      ArrayList items = new ArrayList();
      if (meters != null) {
         SparseIntArray countsByType = new SparseIntArray();
         Iterator iterator = meters.iterator();

         while(iterator.hasNext()) {
            Meter meter = (Meter)iterator.next();
            // The current energy type is read for each meter. Under HEATING or COOLING every meter
            // shares one counter, keyed 2 or 7; otherwise each meter's own type id keys its
            // counter.
            MeterRef energyType = (MeterRef)this.energyTypes.getValue();
            MeterRef.MeterType type;
            if (energyType != null) {
               type = energyType.getType();
            } else {
               type = null;
            }

            Integer typeId;
            if (type == MeterRef.MeterType.HEATING) {
               typeId = 2;
            } else if (type == MeterRef.MeterType.COOLING) {
               typeId = 7;
            } else {
               typeId = meter.getTypeId();
            }

            // Example with energy type HEATING and meters of type ids 2, 2 and 7: every meter uses
            // key 2, so the counts run 1, 2, 3. Labels still come from each meter's own type id,
            // so the first two get the heating string, and type 7 also gets the heating string
            // through getSelectedTypeLabel, numbered 3.
            int count = countsByType.get(typeId, 0) + 1;
            countsByType.put(typeId, count);
            Number id = meter.getId();
            int meterId = id.intValue();
            long secondaryAddress = meter.getSecondaryAddress();
            Number meterTypeId = meter.getTypeId();
            String label = this.getMeterTypeLabel(meterTypeId.intValue(), count);
            items.add(new SimpleListItem(meterId, secondaryAddress, label));
         }
      }

      return items;
   }

   /**
    * Maps a meter type id to a localized name and appends a space and the running number; type 7
    * takes its name from the current energy type instead of a fixed string.
    */
   private final String getMeterTypeLabel(int typeId, int number) {
      String label;
      switch(typeId) {
      case 1:
         label = this.resourceProvider.getString(StringValueIds.electricity);
         break;
      case 2:
         label = this.resourceProvider.getString(StringValueIds.heating);
         break;
      case 3:
         label = this.resourceProvider.getString(StringValueIds.hotWater);
         break;
      case 4:
         label = this.resourceProvider.getString(StringValueIds.coldWater);
         break;
      case 5:
         label = this.resourceProvider.getString(StringValueIds.photovoltaic);
         break;
      case 6:
         label = this.resourceProvider.getString(StringValueIds.production);
         break;
      case 7:
         label = this.getSelectedTypeLabel();
         break;
      // Unknown type ids get no name, leaving only the separator and the number.
      default:
         label = "";
      }

      StringBuilder builder = new StringBuilder();
      builder.append(label);
      builder.append(" ");
      builder.append(number);
      return builder.toString();
   }

   /**
    * HEATING and COOLING get their own names; any other energy type, and no energy type at all,
    * falls back to the mixed heating name.
    */
   private final String getSelectedTypeLabel() {
      MeterRef energyType = (MeterRef)this.energyTypes.getValue();
      MeterRef.MeterType type;
      if (energyType != null) {
         type = energyType.getType();
      } else {
         type = null;
      }

      String label;
      if (type == MeterRef.MeterType.HEATING) {
         label = this.resourceProvider.getString(StringValueIds.heating);
      } else if (type == MeterRef.MeterType.COOLING) {
         label = this.resourceProvider.getString(StringValueIds.cooling);
      } else {
         label = this.resourceProvider.getString(StringValueIds.heatingMixed);
      }

      return label;
   }

   public final LiveData<List<FilterTypeItem>> getAllTypeItems() {
      return this.allTypeItems;
   }

   public final LiveData getEnergyComparison() {
      return this.energyComparison;
   }

   public final LiveData getEnergyPeriod() {
      return this.energyPeriods;
   }

   /**
    * Each call builds a new switchMap over the period LiveData, so repeated calls give separate
    * chains; each new period is turned into list items by the repository.
    */
   public final LiveData<ArrayList<SimpleListItem>> getEnergyPeriodData() {
      return Transformations.switchMap(this.getEnergyPeriod(), new Function1<ChartPeriod, LiveData<ArrayList<SimpleListItem>>>() {
         @Override
         public final LiveData<ArrayList<SimpleListItem>> invoke(ChartPeriod period) {
            MutableLiveData result = new MutableLiveData();
            result.setValue(ValneViaViewModel.this.valneViaRepository.getHistoryPeriodItems(period));
            return result;
         }
      });
   }

   public final LiveData<MeterRef> getEnergyType() {
      return this.energyTypes;
   }

   public final LiveData getEnergyTypeFlag() {
      return this.energyTypeFlag;
   }

   /**
    * Like getEnergyPeriodData, each call returns a new mapped LiveData; names come from
    * describeEnergyType.
    */
   public final LiveData getEnergyTypeName() {
      return Transformations.map(this.getEnergyType(), new Function1<MeterRef, String>() {
         @Override
         public final String invoke(MeterRef energyType) {
            return ValneViaViewModel.this.describeEnergyType(energyType);
         }
      });
   }

   public final LiveData getFilterTypeItem() {
      return this.mySelectedFilterTypeItem;
   }

   public final LiveData getHasItems() {
      return this.hasItems;
   }

   public final LiveData getHasSubTypes() {
      return this.hasSubTypes;
   }

   public final LiveData getSelectedMeter() {
      return this.selectedMeter;
   }

   // For combined types with sub types the first sub type's source, otherwise the selected energy type
   public final MeterRef getActiveEnergyType() {
      FilterTypeItem item = (FilterTypeItem)this.mySelectedFilterTypeItem.getValue();
      MeterRef source;
      MeterRef.MeterType type;
      if (item != null && (source = item.getSource()) != null) {
         type = source.getType();
      } else {
         type = null;
      }

      // Only the two combined types continue; any other type, or a missing filter item or source,
      // returns null.
      if (type != MeterRef.MeterType.ELECTRICITY_CONSUMPTION_AND_PRODUCTION && type != MeterRef.MeterType.HEATING_COOLING) {
         return null;
      }

      // A combined type whose item has sub types and a non-empty type item list returns the first
      // sub type's source, or null if the sub type list is null. A combined type without sub
      // types, or with an empty type item list, falls through to the stored energy type.
      FilterTypeItem currentItem = (FilterTypeItem)this.mySelectedFilterTypeItem.getValue();
      if (currentItem != null && currentItem.hasSubTypeItems()) {
         FilterTypeItem itemWithTypes = (FilterTypeItem)this.mySelectedFilterTypeItem.getValue();
         if (itemWithTypes != null) {
            List<FilterTypeItem> typeItems = itemWithTypes.getAllTypeItems();
            if (typeItems != null && !typeItems.isEmpty()) {
               FilterTypeItem itemWithSubTypes = (FilterTypeItem)this.mySelectedFilterTypeItem.getValue();
               if (itemWithSubTypes != null) {
                  List<FilterTypeItem> subTypeItems = itemWithSubTypes.getSubTypeItems();
                  if (subTypeItems != null) {
                     FilterTypeItem firstSubType = subTypeItems.get(0);
                     return firstSubType != null ? firstSubType.getSource() : null;
                  }
               }

               return null;
            }
         }
      }

      return (MeterRef)this.energyTypes.getValue();
   }

   public final LiveData getFirstSubTypeDrawable() {
      return this.firstSubTypeDrawable;
   }

   public final LiveData getFirstSubTypeTitle() {
      return this.firstSubTypeTitle;
   }

   // For combined types with more than one type item the second sub type's source, otherwise null
   public final MeterRef getSecondSourceEnergyType() {
      FilterTypeItem item = (FilterTypeItem)this.mySelectedFilterTypeItem.getValue();
      MeterRef source;
      MeterRef.MeterType type;
      if (item != null && (source = item.getSource()) != null) {
         type = source.getType();
      } else {
         type = null;
      }

      if (type != MeterRef.MeterType.ELECTRICITY_CONSUMPTION_AND_PRODUCTION && type != MeterRef.MeterType.HEATING_COOLING) {
         return null;
      }

      FilterTypeItem currentItem = (FilterTypeItem)this.mySelectedFilterTypeItem.getValue();
      if (currentItem != null && currentItem.hasSubTypeItems()) {
         FilterTypeItem itemWithTypes = (FilterTypeItem)this.mySelectedFilterTypeItem.getValue();
         if (itemWithTypes != null) {
            List<FilterTypeItem> typeItems = itemWithTypes.getAllTypeItems();
            // The second entry of the sub type list is taken only when there are at least two type
            // items; every other path ends in null.
            if (typeItems != null && typeItems.size() > 1) {
               FilterTypeItem itemWithSubTypes = (FilterTypeItem)this.mySelectedFilterTypeItem.getValue();
               if (itemWithSubTypes != null) {
                  List<FilterTypeItem> subTypeItems = itemWithSubTypes.getSubTypeItems();
                  if (subTypeItems != null) {
                     FilterTypeItem secondSubType = subTypeItems.get(1);
                     if (secondSubType != null) {
                        return secondSubType.getSource();
                     }
                  }
               }
            }
         }
      }

      return null;
   }

   public final LiveData getSecondSubTypeDrawable() {
      return this.secondSubTypeDrawable;
   }

   public final LiveData getSecondSubTypeTitle() {
      return this.secondSubTypeTitle;
   }

   public final LiveData getSelectedTitle() {
      return this.selectedTitle;
   }

   public final LiveData<List<SimpleListItem>> getTypeRows() {
      return this.rows;
   }

   public final LiveData isSelectedType() {
      return this.isSelectedType;
   }

   public final String describeEnergyType(MeterRef energyType) {
      // "-" is returned for a null energy type, a null type, or a type not listed below; breaking
      // out of the labelled block skips the string lookup.
      String name = "-";
      if (energyType != null) {
         int titleId;
         label52: {
            MeterRef.MeterType type = energyType.getType();
            if (type != null) {
               switch(type) {
               case GLOBAL_ENERGY:
                  titleId = StringValueIds.globalEnergyType;
                  break;
               case ELECTRICITY:
               case ELECTRICITY_PRODUCTION:
               // All three electricity variants share one title.
               case ELECTRICITY_CONSUMPTION_AND_PRODUCTION:
                  titleId = StringValueIds.electricityType;
                  break;
               case HEATING:
                  titleId = StringValueIds.heatingType;
                  break;
               case COOLING:
                  titleId = StringValueIds.cooling;
                  break;
               case HEATING_COOLING:
                  titleId = StringValueIds.heatingMixed;
                  break;
               case HOT_WATER:
                  titleId = StringValueIds.hotWater;
                  break;
               case COLD_WATER:
                  titleId = StringValueIds.coldWater;
                  break;
               default:
                  break label52;
               }

               name = this.resourceProvider.getString(titleId);
            }
         }
      }

      return name;
   }

   /**
    * isSelectedType reads the stored filter item whenever the energy type changes, so the item is
    * stored first.
    */
   public final void selectFilterType(FilterTypeItem item) {
      this.mySelectedFilterTypeItem.setValue(item);
      // Setting the energy type fires the energyTypes chains (meter rows, selection check, flag)
      // for the item's source.
      this.setEnergyType(item.getSource());
   }

   public final void selectMeter(int id, long secondaryAddress) {
      // -1 is the all-meters row id from rows; it is answered with a locally built Meter rather
      // than a repository lookup.
      if (id != -1) {
         this.selectedMeter.setValue(this.valneViaRepository.getMeter(id, secondaryAddress));
      } else {
         this.selectedMeter.setValue(new Meter(-1, this.resourceProvider.getString(StringValueIds.allMeters)));
      }
   }

   public final void setEnergyComparison(EnergyChart.ComputationMode energyComparison) {
      this.energyComparison.setValue(energyComparison);
   }

   public final void setEnergyPeriod(ChartPeriod energyPeriod) {
      this.energyPeriods.setValue(energyPeriod);
   }

   public final void setEnergyType(MeterRef energyType) {
      this.energyTypes.setValue(energyType);
   }

   public final void setHistoryVisibility(HistoryVisibility visibility) {
      // Unlike loadHistoryVisibility, this always queries the repository and does not set the
      // loaded flag, so a later load call still fetches and overwrites once more.
      this.historyVisibility.setValue(this.valneViaRepository.getFilterItems(visibility));
   }

   public final LiveData<ArrayList<SimpleListItem>> loadEnergyTypes() {
      // The flag is set before the repository call, so a call that throws still counts as loaded.
      // Later calls return the same LiveData with whatever value it holds.
      if (!this.energyTypesLoaded) {
         this.energyTypesLoaded = true;
         this.energyTypeItems.setValue(this.valneViaRepository.getPeriodItems());
      }

      return this.energyTypeItems;
   }

   public final LiveData loadHistoryVisibility(HistoryVisibility visibility) {
      if (!this.historyVisibilityLoaded) {
         this.historyVisibilityLoaded = true;
         // The visibility argument is used only on the first call; later arguments are ignored
         // unless setHistoryVisibility is used.
         this.historyVisibility.setValue(this.valneViaRepository.getFilterItems(visibility));
      }

      return this.historyVisibility;
   }

   /**
    * Has no members; the private constructor leaves the static Companion field as its single
    * instance.
    */
   public static final class Companion {
      private Companion() {
      }
   }
}
