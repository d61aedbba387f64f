/*
 * Holds the current meter list and finds meters by id and secondary address, or by type id.
 * updateMeters swaps in a copy of the given list, so later changes to the caller's list do not
 * affect lookups.
 */
package ch.dalranex.esmartlive.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

public class MeterTools {
    private Collection<Meter> metersList = new CopyOnWriteArrayList<>();

    public MeterTools() {
    }

    @Nullable
    public Meter getMeterById(int id, long secondaryAddress) {
        if (metersList != null) {
            for (Meter meter : metersList) {
                if (meter.getId() != null) {
                    // Both keys must match. Meters without a secondary address match only 0, and
                    // the first match in list order wins.
                    if ((meter.getId().intValue() == id) && (meter.getSecondaryAddress() == secondaryAddress)) {
                        return meter;
                    }
                }
            }
        }
        return null;
    }

    public List<Meter> getMetersByTypeId(int typeId) {
        List<Meter> meterList = new ArrayList<>();
        if (metersList != null) {
            for(Meter meter : metersList) {
                // Meters without a type id are skipped.
                if ((meter.getTypeId() != null) && (meter.getTypeId() == typeId)) {
                    meterList.add(meter);
                }
            }
        }
        return meterList;
    }

    public void reset() {
        if (metersList != null) {
            metersList.clear();
        }
    }

    public void updateMeters(List<Meter> listMeters) {
        metersList = new CopyOnWriteArrayList<>(listMeters);
    }

    /**
     * Returns the stored collection itself, not a copy, so changes made through it alter what
     * lookups see.
     */
    public Collection<Meter> getMeters() {
        return metersList;
    }
}
