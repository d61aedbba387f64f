package app.objectives;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.repository.LocaleProvider;
import app.repository.ObjectivesFilterViewModel;
import app.res2.StringValueIds;
import ch.dalranex.esmartlive.newui.gui.EnergyFilter;
import objectives.ObjectivesTypeItem;

/**
 * State of the objectives screens, shared by the graph, the type list and the people list: the
 * selected energy filter and the number of people, and the household value that they give.
 */
public class CommandsViewModel extends ViewModel {
    private final ObjectivesFilterViewModel repository;
    private final MutableLiveData filter = new MutableLiveData();
    private final MediatorLiveData historyData = new MediatorLiveData();
    private final LiveData typesLiveData;

    /**
     * Label of the selected energy filter.
     */
    public final LiveData<String> title;
    /**
     * Objective (household value) for the selected filter and number of people.
     */
    public final LiveData<String> subtitle;

    public CommandsViewModel(LocaleProvider resources, ObjectivesFilterViewModel repository) {
        this.repository = repository;
        // The count is the one the gateway last sent; it changes only when the gateway confirms.
        historyData.addSource(filter, value -> updateHistoryData());
        historyData.addSource(repository.getSelectedPeopleCount(), value -> updateHistoryData());
        typesLiveData = Transformations.map(filter, value -> new ObjectivesTypeItem((EnergyFilter) value));
        title = Transformations.map(filter, value -> repository.getFilterLabel((EnergyFilter) value));
        subtitle = Transformations.map(historyData,
                value -> resources.getString(StringValueIds.objectiveTarget) + " " + ((HistoryData) value).getIndex());
    }

    private void updateHistoryData() {
        EnergyFilter selected = (EnergyFilter) filter.getValue();
        if (selected == null) {
            return;
        }
        Integer people = (Integer) repository.getSelectedPeopleCount().getValue();
        historyData.setValue(new HistoryData(selected, repository.getHouseholdValue(selected, people != null ? people : 0)));
    }

    public LiveData getHistoryData() {
        return historyData;
    }

    /**
     * Asks the gateway for the household values and the number of people.
     */
    public void loadHistoryData() {
        repository.requestConfig();
    }

    public void setEnergyFilter(EnergyFilter energyFilter) {
        filter.setValue(energyFilter);
    }

    public void selectFilter(EnergyFilter energyFilter) {
        filter.setValue(energyFilter);
    }

    public LiveData getTypesLiveData() {
        return typesLiveData;
    }

    public List getTypes() {
        return repository.getFilterTypes();
    }

    public List getItems() {
        return repository.getPeopleItems();
    }

    public LiveData getSelectedPersonLiveData() {
        return repository.getSelectedPeopleCount();
    }

    /**
     * Sends the number of people to the gateway.
     */
    public void selectPerson(int count) {
        repository.sendConfig(count);
    }
}
