/*
 * Holds the settings of one public transport query: an id, from and to query text, x and y
 * coordinates for both ends, three mode flags, and two untyped lists for station boards and
 * connections. Only queryFrom and queryTo are null-checked, in the primary constructor and in
 * their setters. Both lists may be null, and equals and hashCode allow for that. The mask
 * constructor replaces selected arguments with defaults, and both short constructors pass fixed
 * masks through it, so their placeholder zero coordinates never reach the fields. The id is read
 * and written through getTransportId and setTransportId.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PublicTransportationConfiguration {
    private boolean busOption;
    /**
     * Elements are untyped; null means no list was supplied or one was cleared.
     */
    private List connectionsList;
    private List stationBoardsList;
    private long id;
    private boolean trainOption;
    private String queryFrom;
    private String queryTo;
    private double xCoordinateFrom;
    private double xCoordinateTo;
    private double yCoordinateFrom;
    private double yCoordinateTo;
    private boolean otherOption;

    public PublicTransportationConfiguration(long id, String queryFrom, String queryTo, double xCoordinateFrom, double yCoordinateFrom, double xCoordinateTo, double yCoordinateTo, boolean trainOption, boolean busOption, boolean otherOption, List stationBoardsList, List connectionsList) {
        Intrinsics.checkNotNullParameter(queryFrom, "queryFrom");
        Intrinsics.checkNotNullParameter(queryTo, "queryTo");
        this.id = id;
        this.queryFrom = queryFrom;
        this.queryTo = queryTo;
        this.xCoordinateFrom = xCoordinateFrom;
        this.yCoordinateFrom = yCoordinateFrom;
        this.xCoordinateTo = xCoordinateTo;
        this.yCoordinateTo = yCoordinateTo;
        this.trainOption = trainOption;
        this.busOption = busOption;
        this.otherOption = otherOption;
        this.stationBoardsList = stationBoardsList;
        this.connectionsList = connectionsList;
    }

    // Each set bit in mask selects the default value of the matching parameter.
    public PublicTransportationConfiguration(long id, String queryFrom, String queryTo, double xCoordinateFrom, double yCoordinateFrom, double xCoordinateTo, double yCoordinateTo, boolean trainOption, boolean busOption, boolean otherOption, List stationBoardsList, List connectionsList, int mask, DefaultConstructorMarker marker) {
        // Bits map in parameter order: 1 sets id to 0; 2 and 4 set the query strings to empty; 8,
        // 16, 32 and 64 set the four coordinates to -1.0; 128, 256 and 512 set the train, bus and
        // other flags to true; 1024 and 2048 set the two lists to null. The tests written as == 0
        // pick the same branch as the others, with the operands swapped.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : queryFrom, (mask & 4) == 0 ? queryTo : "", (mask & 8) != 0 ? -1.0d : xCoordinateFrom, (mask & 16) != 0 ? -1.0d : yCoordinateFrom, (mask & 32) != 0 ? -1.0d : xCoordinateTo, (mask & 64) == 0 ? yCoordinateTo : -1.0d, (mask & 128) != 0 ? true : trainOption, (mask & 256) != 0 ? true : busOption, (mask & 512) != 0 ? true : otherOption, (mask & 1024) != 0 ? null : stationBoardsList, (mask & 2048) == 0 ? connectionsList : null);
    }

    public PublicTransportationConfiguration(String queryfrom, String queryto, boolean trainOption, boolean busOption, boolean otherOption) {
        // 3193 is 2048 + 1024 + 64 + 32 + 16 + 8 + 1. So id becomes 0, all four coordinates become
        // -1.0 and both lists become null, while both queries and the three flags are kept. A null
        // query still throws in the primary constructor.
        this(0L, queryfrom, queryto, 0.0d, 0.0d, 0.0d, 0.0d, trainOption, busOption, otherOption, null, null, 3193, null);
    }

    public PublicTransportationConfiguration() {
        // 4095 sets all twelve bits: empty queries, -1.0 coordinates, every option flag true and
        // both lists null.
        this(0L, null, null, 0.0d, 0.0d, 0.0d, 0.0d, false, false, false, null, null, 4095, null);
    }

    public final boolean getBusOption() {
        return this.busOption;
    }

    public final List getConnectionsList() {
        return this.connectionsList;
    }

    public final long getTransportId() {
        return this.id;
    }

    public final boolean isOtherOption() {
        return this.otherOption;
    }

    public final String getQueryFrom() {
        return this.queryFrom;
    }

    public final String getQueryTo() {
        return this.queryTo;
    }

    public final List getStationBoardsList() {
        return this.stationBoardsList;
    }

    public final boolean isTrainOption() {
        return this.trainOption;
    }

    public final double getXCoordinateFrom() {
        return this.xCoordinateFrom;
    }

    public final double getXCoordinateTo() {
        return this.xCoordinateTo;
    }

    public final double getYCoordinateFrom() {
        return this.yCoordinateFrom;
    }

    public final double getYCoordinateTo() {
        return this.yCoordinateTo;
    }

    public final void setBusOption(boolean busOption) {
        this.busOption = busOption;
    }

    public final void setConnectionsList(List list) {
        this.connectionsList = list;
    }

    public final void setTransportId(long id) {
        this.id = id;
    }

    public final void setOtherOption(boolean otherOption) {
        this.otherOption = otherOption;
    }

    public final void setQueryFrom(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.queryFrom = str;
    }

    public final void setQueryTo(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.queryTo = str;
    }

    public final void setStationBoardsList(List list) {
        this.stationBoardsList = list;
    }

    public final void setTrainOption(boolean trainOption) {
        this.trainOption = trainOption;
    }

    public final void setXCoordinateFrom(double value) {
        this.xCoordinateFrom = value;
    }

    public final void setXCoordinateTo(double value) {
        this.xCoordinateTo = value;
    }

    public final void setYCoordinateFrom(double value) {
        this.yCoordinateFrom = value;
    }

    public final void setYCoordinateTo(double value) {
        this.yCoordinateTo = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PublicTransportationConfiguration)) {
            return false;
        }
        PublicTransportationConfiguration that = (PublicTransportationConfiguration) other;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which agrees with
        // Double.hashCode. Intrinsics.areEqual treats two null lists as equal and otherwise defers
        // to the list's own equals.
        return this.id == that.id
                && Intrinsics.areEqual(this.queryFrom, that.queryFrom)
                && Intrinsics.areEqual(this.queryTo, that.queryTo)
                && Double.compare(this.xCoordinateFrom, that.xCoordinateFrom) == 0
                && Double.compare(this.yCoordinateFrom, that.yCoordinateFrom) == 0
                && Double.compare(this.xCoordinateTo, that.xCoordinateTo) == 0
                && Double.compare(this.yCoordinateTo, that.yCoordinateTo) == 0
                && this.trainOption == that.trainOption
                && this.busOption == that.busOption
                && this.otherOption == that.otherOption
                && Intrinsics.areEqual(this.stationBoardsList, that.stationBoardsList)
                && Intrinsics.areEqual(this.connectionsList, that.connectionsList);
    }

    public int hashCode() {
        // Folds the id, queries, coordinates and flags with multiplier 31, then multiplies once
        // more so the first list term can be added.
        int iHashCode = ((((((((((((((((((Long.hashCode(this.id) * 31) + this.queryFrom.hashCode()) * 31) + this.queryTo.hashCode()) * 31) + Double.hashCode(this.xCoordinateFrom)) * 31) + Double.hashCode(this.yCoordinateFrom)) * 31) + Double.hashCode(this.xCoordinateTo)) * 31) + Double.hashCode(this.yCoordinateTo)) * 31) + Boolean.hashCode(this.trainOption)) * 31) + Boolean.hashCode(this.busOption)) * 31) + Boolean.hashCode(this.otherOption)) * 31;
        List list = this.stationBoardsList;
        // A null list adds 0. A list's hash depends on its elements, so changing a stored list
        // changes this hash.
        int iHashCode2 = (iHashCode + (list == null ? 0 : list.hashCode())) * 31;
        List list2 = this.connectionsList;
        return iHashCode2 + (list2 != null ? list2.hashCode() : 0);
    }

    public String toString() {
        return "PublicTransportationConfiguration(id=" + this.id + ", queryFrom=" + this.queryFrom + ", queryTo=" + this.queryTo + ", xCoordinateFrom=" + this.xCoordinateFrom + ", yCoordinateFrom=" + this.yCoordinateFrom + ", xCoordinateTo=" + this.xCoordinateTo + ", yCoordinateTo=" + this.yCoordinateTo + ", trainOption=" + this.trainOption + ", busOption=" + this.busOption + ", otherOption=" + this.otherOption + ", stationBoardsList=" + this.stationBoardsList + ", connectionsList=" + this.connectionsList + ')';
    }
}
