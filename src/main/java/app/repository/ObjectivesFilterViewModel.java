/*
 * Supplies the choices and values behind the consumption-objectives filter: household sizes 1 to
 * 7, the energy types the installed meters allow, labels and per-household reference values for
 * each type, and the mapping to a MeterRef. Reading and sending the objectives configuration pass
 * straight to ObjectivesConfigService, whose LiveData also carries the selected number of people.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import app.chart.MeterRef;
import app.res2.StringValueIds;
import ch.dalranex.esmartlive.model.HistoryVisibility;
import ch.dalranex.esmartlive.model.ObjectivesConfigService;
import ch.dalranex.esmartlive.newui.gui.EnergyFilter;
import ch.dalranex.esmartlive.newui.model.SimpleListItem;

import java.util.ArrayList;
import java.util.List;

public class ObjectivesFilterViewModel {
    private LocaleProvider resources;
    private ObjectivesConfigService objectivesService;
    private HistoryVisibility visibility;

    public ObjectivesFilterViewModel(LocaleProvider localeProvider, ObjectivesConfigService service, HistoryVisibility historyVisibility) {
        this.resources = localeProvider;
        this.objectivesService = service;
        this.visibility = historyVisibility;
    }

    /**
     * Ids equal the displayed number, so a selected id is directly usable as nbPerson for
     * getHouseholdValue.
     */
    public List getPeopleItems() {
        ArrayList results = new ArrayList();

        results.add(createNumberItem(1));
        results.add(createNumberItem(2));
        results.add(createNumberItem(3));
        results.add(createNumberItem(4));
        results.add(createNumberItem(5));
        results.add(createNumberItem(6));
        results.add(createNumberItem(7));

        return results;
    }

    /**
     * Electricity is always offered; hot and cold water only when HistoryVisibility reports those
     * meters. All is never returned here, though getFilterLabel and toMeterFilter handle it.
     */
    public List getFilterTypes() {
        ArrayList results = new ArrayList();
        results.add(EnergyFilter.Electricity);
        if (this.visibility.isHotWaterMeter()) {
            results.add(EnergyFilter.HotWater);
        }
        if (this.visibility.isColdWaterMeter()) {
            results.add(EnergyFilter.ColdWater);
        }
        return results;
    }


    /**
     * Null, or any type without a service lookup such as All, yields 0.
     */
    public int getHouseholdValue(EnergyFilter filter, int nbPerson) {
        if (filter == null) {
            return 0;
        }
        switch (filter) {
            case Electricity:
                return this.objectivesService.getElectricityHouseholdValue(nbPerson);
            case HotWater:
                return this.objectivesService.getHotWaterHouseholdValue(nbPerson);
            case ColdWater:
                return this.objectivesService.getColdWaterHouseholdValue(nbPerson);
            default:
                return 0;
        }
    }

    /**
     * Unlike getHouseholdValue there is no null check, so a null filter throws
     * NullPointerException at the switch; values without a case get the filter_default label.
     */
    public String getFilterLabel(EnergyFilter filter) {
        switch (filter) {
            case Electricity:
                return this.resources.getString2(StringValueIds.filter_electricity);
            case HotWater:
                return this.resources.getString2(StringValueIds.filter_hot_water);
            case ColdWater:
                return this.resources.getString2(StringValueIds.filter_cold_water);
            case All:
                return this.resources.getString2(StringValueIds.filter_global_energy);
            default:
                return this.resources.getString2(StringValueIds.filter_default);
        }
    }

    public LiveData getSelectedPeopleCount() {
        return this.objectivesService.getSelectedNumberOfPeopleLiveData();
    }

    public static SimpleListItem createNumberItem(int i) {
        return new SimpleListItem(i, String.valueOf(i));
    }

    /**
     * All and any other value map to GLOBAL_ENERGY; a null filter throws NullPointerException at
     * the switch.
     */
    public static MeterRef toMeterFilter(EnergyFilter filter) {
        switch (filter) {
            case Electricity:
                return new MeterRef(MeterRef.MeterType.ELECTRICITY);
            case HotWater:
                return new MeterRef(MeterRef.MeterType.HOT_WATER);
            case ColdWater:
                return new MeterRef(MeterRef.MeterType.COLD_WATER);
            default:
                return new MeterRef(MeterRef.MeterType.GLOBAL_ENERGY);
        }
    }

    public void requestConfig() {
        this.objectivesService.requestObjectivesConfig();
    }

    public void sendConfig(int data) {
        this.objectivesService.sendNewObjectivesConfig(data);
    }
}
