/*
 * Builds the option lists for the energy history screen: comparison modes per chart period, the
 * period choices, and a filter tree of meter categories shaped by what HistoryVisibility reports.
 * Labels come from the LocaleProvider, icon resources from getFilterLabelRes, which switches to
 * separate variants on API 22, and the FilterTypeItemFactory turns each entry into a
 * FilterTypeItem. getMeters maps a meter category to the concrete meters MeterTools returns for
 * one or more numeric type ids.
 */
package app.repository;

import android.os.Build;

import app.chart.ChartPeriod;
import app.chart.EnergyChart;
import app.chart.MeterRef;
import app.chart.MeterRef.MeterType;
import app.res2.ResourceIdsB;
import app.res2.StringValueIds;
import ch.dalranex.esmartlive.model.HistoryVisibility;
import ch.dalranex.esmartlive.model.Meter;
import ch.dalranex.esmartlive.model.MeterTools;
import ch.dalranex.esmartlive.newui.model.SimpleListItem;
import ch.dalranex.esmartlive.newui.model.valnevia.FilterTypeItem;
import ch.dalranex.esmartlive.newui.model.valnevia.FilterTypeItemFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnergyFilterItemsProvider {
    private LocaleProvider resources;
    private MeterTools meterTools;
    private FilterTypeItemFactory filterItemFactory;

    public EnergyFilterItemsProvider(LocaleProvider resource, MeterTools tools, FilterTypeItemFactory factory) {
        this.resources = resource;
        this.meterTools = tools;
        this.filterItemFactory = factory;
    }

    /**
     * Item ids are ComputationMode ordinals, so reordering that enum changes the ids callers
     * receive.
     */
    public ArrayList getHistoryPeriodItems(ChartPeriod chartPeriod) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new SimpleListItem(EnergyChart.ComputationMode.NO_COMP.ordinal(), this.resources.getString2(StringValueIds.compare_none)));
        // HOUR, DAY, WEEK and MONTH add PERIOD_1 and PERIOD_2 with period-specific labels; any
        // period without a case yields NO_COMP alone.
        switch (chartPeriod) {
            case HOUR:
                arrayList.add(new SimpleListItem(EnergyChart.ComputationMode.PERIOD_1.ordinal(), this.resources.getString2(StringValueIds.compare_hour_period_1)));
                arrayList.add(new SimpleListItem(EnergyChart.ComputationMode.PERIOD_2.ordinal(), this.resources.getString2(StringValueIds.compare_hour_period_2)));
                break;
            case DAY:
                arrayList.add(new SimpleListItem(EnergyChart.ComputationMode.PERIOD_1.ordinal(), this.resources.getString2(StringValueIds.compare_day_period_1)));
                arrayList.add(new SimpleListItem(EnergyChart.ComputationMode.PERIOD_2.ordinal(), this.resources.getString2(StringValueIds.compare_day_period_2)));
                break;
            case WEEK:
                arrayList.add(new SimpleListItem(EnergyChart.ComputationMode.PERIOD_1.ordinal(), this.resources.getString2(StringValueIds.compare_week_period_1)));
                arrayList.add(new SimpleListItem(EnergyChart.ComputationMode.PERIOD_2.ordinal(), this.resources.getString2(StringValueIds.compare_week_period_2)));
                break;
            case MONTH:
                arrayList.add(new SimpleListItem(EnergyChart.ComputationMode.PERIOD_1.ordinal(), this.resources.getString2(StringValueIds.compare_month_period_1)));
                arrayList.add(new SimpleListItem(EnergyChart.ComputationMode.PERIOD_2.ordinal(), this.resources.getString2(StringValueIds.compare_month_period_2)));
                break;
            // Year offers a single comparison, so a year chart gets two entries in total: NO_COMP
            // and PERIOD_1.
            case YEAR:
                arrayList.add(new SimpleListItem(EnergyChart.ComputationMode.PERIOD_1.ordinal(), this.resources.getString2(StringValueIds.compare_year_period_1)));
                break;
        }
        return arrayList;
    }

    /**
     * Five entries in fixed order, each id the ChartPeriod ordinal, the same values
     * getHistoryPeriodItems switches on.
     */
    public ArrayList getPeriodItems() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new SimpleListItem(ChartPeriod.HOUR.ordinal(), this.resources.getString2(StringValueIds.period_hour)));
        arrayList.add(new SimpleListItem(ChartPeriod.DAY.ordinal(), this.resources.getString2(StringValueIds.period_day)));
        arrayList.add(new SimpleListItem(ChartPeriod.WEEK.ordinal(), this.resources.getString2(StringValueIds.period_week)));
        arrayList.add(new SimpleListItem(ChartPeriod.MONTH.ordinal(), this.resources.getString2(StringValueIds.period_month)));
        arrayList.add(new SimpleListItem(ChartPeriod.YEAR.ordinal(), this.resources.getString2(StringValueIds.period_year)));
        return arrayList;
    }

    /**
     * Global energy is always first; the rest follow in fixed order (electricity, hot water,
     * heating/cooling, cold water), each only if HistoryVisibility reports that meter kind.
     * Top-level entries pass marker 0, false and no children; grouped children pass a marker
     * resource, true and no children.
     */
    public List getFilterItems(HistoryVisibility historyVisibility) {
        ArrayList arrayList = new ArrayList();
        MeterRef meterRef = new MeterRef(MeterRef.MeterType.GLOBAL_ENERGY);
        MeterRef.MeterType MeterType2 = MeterType.GLOBAL_ENERGY;
        arrayList.add(this.filterItemFactory.create(meterRef, this.resources.getString2(StringValueIds.filter_global_energy), getFilterLabelRes(MeterType2), 0, false, Collections.emptyList()));
        List<FilterTypeItem> arrayList2;
        // Combined consumption/production takes precedence over plain electricity: when both flags
        // are true only the grouped entry is added, with consumption and production as its two
        // children.
        if (historyVisibility.isElectricityConsumptionProductionMeter()) {
            arrayList2 = new ArrayList();
            MeterRef.MeterType MeterType3 = MeterType.ELECTRICITY;
            arrayList2.add(this.filterItemFactory.create(new MeterRef(MeterType3), this.resources.getString2(StringValueIds.filter_electricity_consumption), getFilterLabelRes(MeterType3), ResourceIdsB.marker_electricity_consumption, true, Collections.emptyList()));
            MeterType3 = MeterType.ELECTRICITY_PRODUCTION;
            arrayList2.add(this.filterItemFactory.create(new MeterRef(MeterType3), this.resources.getString2(StringValueIds.filter_electricity_production), getFilterLabelRes(MeterType3), ResourceIdsB.marker_electricity_production, true, Collections.emptyList()));
            // The parent uses the filter_electricity label, the same text as the single-meter
            // branch.
            arrayList.add(this.filterItemFactory.create(new MeterRef(MeterType.ELECTRICITY_CONSUMPTION_AND_PRODUCTION), this.resources.getString2(StringValueIds.filter_electricity), getFilterLabelRes(MeterType.ELECTRICITY_CONSUMPTION_AND_PRODUCTION), 0, false, arrayList2));
        } else if (historyVisibility.isElectricityMeter()) {
            MeterType2 = MeterType.ELECTRICITY;
            arrayList.add(this.filterItemFactory.create(new MeterRef(MeterType2), this.resources.getString2(StringValueIds.filter_electricity), getFilterLabelRes(MeterType2), 0, false, Collections.emptyList()));
        }
        // Hot water is checked independently of the electricity branches, so it can appear
        // alongside either form.
        if (historyVisibility.isHotWaterMeter()) {
            MeterType2 = MeterType.HOT_WATER;
            arrayList.add(this.filterItemFactory.create(new MeterRef(MeterType2), this.resources.getString2(StringValueIds.filter_hot_water), getFilterLabelRes(MeterType2), 0, false, Collections.emptyList()));
        }
        // Same grouping as electricity: a combined heating/cooling meter yields one parent with
        // heating and cooling children; otherwise heating and cooling appear as separate top-level
        // entries when their own flags are set.
        if (historyVisibility.isHeatingCoolingMeter()) {
            arrayList2 = new ArrayList();
            MeterType2 = MeterType.HEATING;
            arrayList2.add(this.filterItemFactory.create(new MeterRef(MeterType2), this.resources.getString2(StringValueIds.filter_heating), getFilterLabelRes(MeterType2), ResourceIdsB.marker_heating, true, Collections.emptyList()));
            MeterType2 = MeterType.COOLING;
            arrayList2.add(this.filterItemFactory.create(new MeterRef(MeterType2), this.resources.getString2(StringValueIds.filter_cooling), getFilterLabelRes(MeterType2), ResourceIdsB.marker_cooling, true, Collections.emptyList()));
            arrayList.add(this.filterItemFactory.create(new MeterRef(MeterType.HEATING_COOLING), this.resources.getString2(StringValueIds.filter_heating_cooling), getFilterLabelRes(MeterType.HEATING_COOLING), 0, false, arrayList2));
        } else {
            if (historyVisibility.isHeatingMeter()) {
                MeterType2 = MeterType.HEATING;
                arrayList.add(this.filterItemFactory.create(new MeterRef(MeterType2), this.resources.getString2(StringValueIds.filter_heating), getFilterLabelRes(MeterType2), 0, false, Collections.emptyList()));
            }
            if (historyVisibility.isCoolingMeter()) {
                MeterType2 = MeterType.COOLING;
                arrayList.add(this.filterItemFactory.create(new MeterRef(MeterType2), this.resources.getString2(StringValueIds.filter_cooling), getFilterLabelRes(MeterType2), 0, false, Collections.emptyList()));
            }
        }
        // Cold water, when present, is always the last entry.
        if (historyVisibility.isColdWaterMeter()) {
            MeterType2 = MeterType.COLD_WATER;
            arrayList.add(this.filterItemFactory.create(new MeterRef(MeterType2), this.resources.getString2(StringValueIds.filter_cold_water), getFilterLabelRes(MeterType2), 0, false, Collections.emptyList()));
        }
        return arrayList;
    }

    /**
     * Returns a drawable id per meter category, taking the legacy variant when isLegacyAndroid is
     * true; all three electricity categories share one icon, and any unlisted category gets the
     * legacy global-energy icon regardless of API level.
     */
    private static int getFilterLabelRes(MeterType meterType) {
        switch (meterType) {
            case GLOBAL_ENERGY:
                return EnergyFilterItemsProvider.isLegacyAndroid() ? ResourceIdsB.ic_global_energy_legacy : ResourceIdsB.ic_global_energy;
            case ELECTRICITY:
            case ELECTRICITY_PRODUCTION:
            case ELECTRICITY_CONSUMPTION_AND_PRODUCTION:
                return EnergyFilterItemsProvider.isLegacyAndroid() ? ResourceIdsB.ic_electricity_legacy : ResourceIdsB.ic_electricity;
            case HEATING:
                return EnergyFilterItemsProvider.isLegacyAndroid() ? ResourceIdsB.ic_heating_legacy : ResourceIdsB.ic_heating;
            case COOLING:
                return EnergyFilterItemsProvider.isLegacyAndroid() ? ResourceIdsB.ic_cooling_legacy : ResourceIdsB.ic_cooling;
            case HEATING_COOLING:
                return EnergyFilterItemsProvider.isLegacyAndroid() ? ResourceIdsB.ic_heating_cooling_legacy : ResourceIdsB.ic_heating_cooling;
            case HOT_WATER:
                return EnergyFilterItemsProvider.isLegacyAndroid() ? ResourceIdsB.ic_hot_water_legacy : ResourceIdsB.ic_hot_water;
            case COLD_WATER:
                return EnergyFilterItemsProvider.isLegacyAndroid() ? ResourceIdsB.ic_cold_water_legacy : ResourceIdsB.ic_cold_water;
            default:
                return ResourceIdsB.ic_global_energy_legacy;
        }
    }

    // Android 5.1 (API 22) gets its own icon variants
    private static boolean isLegacyAndroid() {
        // Exact match, so API 21 and API 23 or later get the regular icons.
        return Build.VERSION.SDK_INT == 22;
    }

    /**
     * Delegates directly to MeterTools with the caller's kind and id.
     */
    public Meter getMeter(int meterKind, long meterId) {
        return this.meterTools.getMeterById(meterKind, meterId);
    }

    /**
     * Collects meters for a category by concatenating MeterTools results for numeric type ids;
     * e.g. HEATING returns type 2 meters, then 6, then 7. The first list is extended with addAll,
     * so getMetersByTypeId must return a modifiable list.
     */
    public List getMeters(MeterRef.MeterType meterType) {
        switch (meterType) {
            case ELECTRICITY:
            case ELECTRICITY_PRODUCTION:
            case ELECTRICITY_CONSUMPTION_AND_PRODUCTION:
                List<Meter> ret2 = this.meterTools.getMetersByTypeId(1);
                ret2.addAll(this.meterTools.getMetersByTypeId(5));
                return ret2;
            case HEATING:
                List<Meter> ret = this.meterTools.getMetersByTypeId(2);
                ret.addAll(this.meterTools.getMetersByTypeId(6));
                ret.addAll(this.meterTools.getMetersByTypeId(7));
                return ret;
            case COOLING:
                // Type 7 is included by COOLING, HEATING and HEATING_COOLING alike;
                // HEATING_COOLING lists it first.
                return this.meterTools.getMetersByTypeId(7);
            case HEATING_COOLING:
                List<Meter> hs = this.meterTools.getMetersByTypeId(7);
                hs.addAll(this.meterTools.getMetersByTypeId(2));
                hs.addAll(this.meterTools.getMetersByTypeId(6));
                return hs;
            case HOT_WATER:
                return this.meterTools.getMetersByTypeId(3);
            case COLD_WATER:
                return this.meterTools.getMetersByTypeId(4);
            // GLOBAL_ENERGY and any other category get an immutable empty list.
            default:
                return Collections.emptyList();
        }
    }
}
