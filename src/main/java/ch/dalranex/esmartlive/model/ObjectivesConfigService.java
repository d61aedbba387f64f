package ch.dalranex.esmartlive.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.dalranex.esmartlive.ESmartLiveApplication;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.protocol.CountedValue;
import app.protocol.MeterType;
import app.protocol.MessageType;
import app.protocol.MessageType2;
import app.protocol.OccupancyState;

/**
 * Service to deal with objectives configuration related messages
 */
public class ObjectivesConfigService {

    /**
     * The household value map sent by the server. The key is the type of consumption and is associated with a
     * list of {@link CountedValue}. Each of these objects associates a household value with
     * a number of occupants.
     */
    private Map<MeterType, List<CountedValue>> objectivesConfigMap = new EnumMap<>(MeterType.class);
    /**
     * Holds the occupant count from the last occupancy message, with 0 already replaced by
     * DEFAULT_NUMBER_OF_PEOPLE.
     */
    private MutableLiveData selectedNumberOfPeopleLiveData = new MutableLiveData();

    public static final int DEFAULT_NUMBER_OF_PEOPLE = 4;

    /**
     * Get the corresponding value for the selected number of people
     *
     * @param selectedNumber the selected number of occupants in the apartment
     * @param type           the {@link MeterType}
     */
    private int getHouseholdValueByNumberOfPeople(int selectedNumber, MeterType type) {
        // 0 is returned both for an unknown type and for an occupant count with no entry. Callers
        // cannot tell these apart from a real value of 0.
        int result = 0;
        // The map is replaced wholesale in updateObjectivesConfig, so it is not always the EnumMap
        // created above.
        if (objectivesConfigMap != null) {
            List<CountedValue> countedValues = objectivesConfigMap.get(type);
            if (countedValues != null) {
                Iterator i = countedValues.iterator();
                CountedValue countedValue;
                while (i.hasNext()) {
                    countedValue = (CountedValue) i.next();
                    // The first entry with a matching count wins. For example, [(2 people, 1500),
                    // (4 people, 2800)] with selectedNumber 4 gives 2800.
                    if (countedValue.getPeople() == selectedNumber) {
                        result = countedValue.getValue();
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Get the cold water household value for a specific number of people
     *
     * @param selectedNumber the number of occupants to get the household value for
     * @return the household value, or 0 if none is known
     */
    public int getColdWaterHouseholdValue(int selectedNumber) {
        return getHouseholdValueByNumberOfPeople(selectedNumber, MeterType.coldwater);
    }

    /**
     * Get the electricity household value for a specific number of people
     *
     * @param selectedNumber the number of occupants to get the household value for
     * @return the household value, or 0 if none is known
     */
    public int getElectricityHouseholdValue(int selectedNumber) {
        return getHouseholdValueByNumberOfPeople(selectedNumber, MeterType.electricity);
    }

    /**
     * Get the hot water household value for a specific number of people
     *
     * @param selectedNumber the number of occupants to get the household value for
     * @return the household value, or 0 if none is known
     */
    public int getHotWaterHouseholdValue(int selectedNumber) {
        return getHouseholdValueByNumberOfPeople(selectedNumber, MeterType.hotwater);
    }

    /**
     * Request the objectives config info message
     */
    public void requestObjectivesConfig() {
        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.objectivesConfigInfo);
    }

    public void reset() {
        // Only the map is cleared. The selected-number LiveData keeps its last value.
        if (objectivesConfigMap != null) {
            objectivesConfigMap.clear();
        }
    }

    /**
     * Send the selected number of people to the server
     *
     * @param selectedNumberOfPeople the number of occupants
     */
    public void sendNewObjectivesConfig(int selectedNumberOfPeople) {
        // Local state does not change here; it changes only when updateObjectivesConfig receives
        // an occupancy message.
        ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.tabletOperation, MessageType2.objectivesConfigUpdate, selectedNumberOfPeople);
    }

    /**
     * Refresh the objectives config data
     *
     * @param occupancyState a cmd message with type occupancyState
     */
    public void updateObjectivesConfig(OccupancyState occupancyState) {
        // The received map replaces the local one rather than merging, so types missing from the
        // message then return 0.
        objectivesConfigMap = occupancyState.getSelectionsByType();

        // A count of 0 means "not set" and becomes DEFAULT_NUMBER_OF_PEOPLE. For example, 0 gives
        // 4 and 3 stays 3.
        int occupantsNumber = occupancyState.getSelectedNumberPeople() == 0 ? DEFAULT_NUMBER_OF_PEOPLE : occupancyState.getSelectedNumberPeople();
        selectedNumberOfPeopleLiveData.postValue(occupantsNumber);
    }

    public LiveData getSelectedNumberOfPeopleLiveData() {
        return selectedNumberOfPeopleLiveData;
    }
}
