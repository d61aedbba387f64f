/*
 * Serves as the key of the history cache and carries the parameters of a history request: energy
 * type, period, and an optional meter id and secondary address. Two keys are equal only when all
 * four fields are equal, with null matching only null, so a key built with the two-argument
 * constructor never equals one that names a meter.
 */
package ch.dalranex.esmartlive.model;

import java.util.Objects;

import app.protocol.EnergyType;
import app.protocol.StatisticsPeriod;

public class HistoryDataType {
    EnergyType type;
    StatisticsPeriod periodType;
    Integer mMeterId;
    Long mSecondaryAddress;

    public HistoryDataType(EnergyType type, StatisticsPeriod periodType) {
        this.type = type;
        this.periodType = periodType;
    }

    public HistoryDataType(EnergyType type, StatisticsPeriod periodType, Integer meterId, Long secondaryAddress) {
        this.type = type;
        this.periodType = periodType;
        mMeterId = meterId;
        mSecondaryAddress = secondaryAddress;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HistoryDataType && Objects.equals(type, ((HistoryDataType)o).type) && Objects.equals(periodType, ((HistoryDataType)o).periodType) && Objects.equals(mMeterId, ((HistoryDataType)o).mMeterId)
                && Objects.equals(mSecondaryAddress, ((HistoryDataType)o).mSecondaryAddress);
    }

    @Override
    public int hashCode() {
        // Adds up the field hashes, so equal keys give equal sums; for example, meter id 5 adds 5.
        return type.hashCode() + periodType.hashCode() + (mMeterId != null ? mMeterId : 0) + (mSecondaryAddress != null ? mSecondaryAddress.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "HistoryDataType{" +
                "type=" + type +
                ", periodType=" + periodType +
                ", mMeterId=" + mMeterId +
                ", mSecondaryAddress=" + mSecondaryAddress +
                '}';
    }
}
