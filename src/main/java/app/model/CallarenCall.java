/*
 * Holds one call record: a numeric id, call id, caller, time received, snapshot URI, outcome
 * state, a door-open flag and a tablet uid, each with a getter and a setter. The primary
 * constructor and every reference setter reject null, so the six reference fields stay non-null,
 * and hashCode relies on that by dereferencing them directly. The mask constructor swaps chosen
 * arguments for defaults before delegating, and the no-argument constructor uses it to build an
 * all-default record. equals, hashCode and toString each cover all eight fields.
 */
package app.model;

import call.CallOutcome;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class CallarenCall {
    private String callId;
    private String caller;
    private boolean doorOpen;
    private long id;
    private Date receivedOn;
    private String snapshotUri;
    private CallOutcome state;
    private String tabletUid;

    public CallarenCall(long id, String callId, String caller, Date receivedOn, String snapshotUri, CallOutcome state, boolean doorOpen, String tabletUid) {
        // A null argument throws here, naming the parameter, before any field is assigned.
        Intrinsics.checkNotNullParameter(callId, "callId");
        Intrinsics.checkNotNullParameter(caller, "caller");
        Intrinsics.checkNotNullParameter(receivedOn, "receivedOn");
        Intrinsics.checkNotNullParameter(snapshotUri, "snapshotUri");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(tabletUid, "tabletUid");
        this.id = id;
        this.callId = callId;
        this.caller = caller;
        this.receivedOn = receivedOn;
        this.snapshotUri = snapshotUri;
        this.state = state;
        this.doorOpen = doorOpen;
        this.tabletUid = tabletUid;
    }

    // Each set bit in mask selects the default value of the matching parameter.
    public CallarenCall(long id, String callId, String caller, Date receivedOn, String snapshotUri, CallOutcome state, boolean doorOpen, String tabletUid, int mask, DefaultConstructorMarker marker) {
        // Bits map to parameters in order: 1 id, 2 callId, 4 caller, 8 receivedOn, 16 snapshotUri,
        // 32 state, 64 doorOpen, 128 tabletUid. For example, mask 9 (1 + 8) gives id 0 and a
        // receivedOn of the current time, and passes the other arguments through. A null reference
        // whose bit is clear still fails the primary constructor's check.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : callId, (mask & 4) != 0 ? "" : caller, (mask & 8) != 0 ? new Date() : receivedOn, (mask & 16) != 0 ? "" : snapshotUri, (mask & 32) != 0 ? CallOutcome.ANSWERED_BY_SOMEONE_ELSE : state, (mask & 64) != 0 ? false : doorOpen, (mask & 128) != 0 ? "" : tabletUid);
    }

    public CallarenCall() {
        // 255 sets all eight bits, so every null here is replaced: id 0, empty strings, state
        // ANSWERED_BY_SOMEONE_ELSE, doorOpen false, and receivedOn taken at the moment of
        // construction.
        this(0L, null, null, null, null, null, false, null, 255, null);
    }

    public final String getCallId() {
        return this.callId;
    }

    public final String getCaller() {
        return this.caller;
    }

    public final boolean isDoorOpen() {
        return this.doorOpen;
    }

    public final long getId() {
        return this.id;
    }

    public final Date getReceivedOn() {
        return this.receivedOn;
    }

    public final String getSnapshotUri() {
        return this.snapshotUri;
    }

    public final CallOutcome getState() {
        return this.state;
    }

    public final String getTabletUid() {
        return this.tabletUid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setCallId(String str) {
        // The literal is only the name reported in the exception thrown for a null argument.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.callId = str;
    }

    public final void setCaller(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.caller = str;
    }

    public final void setDoorOpen(boolean doorOpen) {
        this.doorOpen = doorOpen;
    }

    public final void setReceivedOn(Date date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.receivedOn = date;
    }

    public final void setSnapshotUri(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.snapshotUri = str;
    }

    public final void setState(CallOutcome callOutcome) {
        Intrinsics.checkNotNullParameter(callOutcome, "<set-?>");
        this.state = callOutcome;
    }

    public final void setTabletUid(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.tabletUid = str;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallarenCall)) {
            return false;
        }
        CallarenCall that = (CallarenCall) other;
        // receivedOn uses Date.equals, so two calls one millisecond apart are unequal; state is
        // compared by reference.
        return this.id == that.id
                && Intrinsics.areEqual(this.callId, that.callId)
                && Intrinsics.areEqual(this.caller, that.caller)
                && Intrinsics.areEqual(this.receivedOn, that.receivedOn)
                && Intrinsics.areEqual(this.snapshotUri, that.snapshotUri)
                && this.state == that.state
                && this.doorOpen == that.doorOpen
                && Intrinsics.areEqual(this.tabletUid, that.tabletUid);
    }

    public int hashCode() {
        // Folds the same fields equals compares, with multiplier 31. Every field has a setter, so
        // an instance kept in a hash-based collection must not be changed while it is stored
        // there.
        return (((((((((((((Long.hashCode(this.id) * 31) + this.callId.hashCode()) * 31) + this.caller.hashCode()) * 31) + this.receivedOn.hashCode()) * 31) + this.snapshotUri.hashCode()) * 31) + this.state.hashCode()) * 31) + Boolean.hashCode(this.doorOpen)) * 31) + this.tabletUid.hashCode();
    }

    public String toString() {
        return "CallarenCall(id=" + this.id + ", callId=" + this.callId + ", caller=" + this.caller + ", receivedOn=" + this.receivedOn + ", snapshotUri=" + this.snapshotUri + ", state=" + this.state + ", doorOpen=" + this.doorOpen + ", tabletUid=" + this.tabletUid + ')';
    }
}
