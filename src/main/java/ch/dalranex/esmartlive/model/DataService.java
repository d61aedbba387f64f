/*
 * Keeps the latest device readings from a bus in one Hashtable, keyed by node id, optional
 * secondary address and a value-type code, and notifies registered listeners when a value is
 * stored. Most value types have getter, has and store methods: getters return a fixed default when
 * nothing is stored, has-methods report presence, and store-methods put the value under the
 * object's monitor. Stores with forceStore true, or with no such flag, then call fireDataChanged
 * outside the lock; stores with forceStore false call frozenState instead. frozenState freezes the
 * node for four seconds through a Handler, and during that time fireDataChanged drops
 * notifications for it. Totals such as global power and air-cooling power are computed by scanning
 * the table's keys.
 */
package ch.dalranex.esmartlive.model;

import android.os.Handler;
import android.os.Message;

import ch.dalranex.esmartlive.model.listeners.DataChangedListener;

import app.util.CrashReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * <b>Service d'acces aux donnees partagees entre bus et couche UI.</b>
 * <p/>
 * Utilise une Hashtable pour stocker des pairs nodId-valeur.
 */

public class DataService {
    /**
     * Freeze duration in milliseconds, as passed to sendMessageDelayed: 4*1000 gives four seconds
     * during which notifications for a frozen key are dropped.
     */
    private static final int FROZEN_STATE_DELAY = 4*1000;

    private static final String TAG = "DataService";
    private static final boolean DEBUG = false;

    /**
     * CopyOnWriteArraySet lets fireDataChanged iterate while other threads add or remove
     * listeners, and adding the same listener twice keeps only one entry.
     */
    private final Collection<DataChangedListener> mListeners = new CopyOnWriteArraySet<>();
    /**
     * Holds each reading as a boxed Integer, Double or Boolean. Each getter casts to the type its
     * store method puts, so a store type must always be written with the same boxed type. Every
     * access in this class sits inside synchronized(this), so key scans never overlap with puts.
     */
    private final Hashtable<KeyId, Object> db = new Hashtable<>();

    /**
     * Liste des nodIds qui ne peut etre réaffichée entre deux lots qu'après un délai maximal
     */
    private final Set<FrozenKey> mFrozenIds = new HashSet<>();

    /**
     * Built with Handler's no-argument constructor, so it binds to the Looper of the thread that
     * constructs the DataService, and that thread must have one. Its delayed messages are what
     * remove keys from mFrozenIds.
     */
    private final FrozenIdsHandler mFrozenHandler = new FrozenIdsHandler(this);

    /**
     * Pour méthode domotique
     */
    private int mDomoTemperatureId = 13;

    public DataService() {}
    /**
     * Listeners are invoked synchronously, on whichever thread calls a store method or reset.
     */
    public void    addListener(DataChangedListener l) { mListeners.add(l); }

    // clé de la table de hashage utilisée par le service de données
    static class KeyId {
        /**
         * A key is the triple of node id, secondary address and store type. One node id can hold
         * one value of each store type, and power and flow rate are further split by secondary
         * address.
         */
        private final int      id;
        private final long     secondaryAddress;
        private final int      storeType;

        /**
         * Keys built without an address use 0, so this constructor and a store made with secondary
         * address 0 name the same entry.
         */
        KeyId(int idh, int sth)                            { this(idh, 0, sth); }
        KeyId(int idh, long sah, int sth)                  { id = idh; secondaryAddress = sah; storeType = sth; }

        public int getId()                   { return id; }

        public long getSecondaryAddress()                { return secondaryAddress; }

        int getStoreType()                 { return storeType; }

        /**
         * Equal only when all three fields match. hashCode combines the same three fields, so
         * equal keys always hash alike.
         */
        public boolean equals(Object obj) {
            if (obj==null || !(obj instanceof KeyId))
                return false;

            return (id == ((KeyId) obj).id && secondaryAddress == ((KeyId) obj).secondaryAddress && storeType == ((KeyId) obj).storeType);
        }
        /**
         * Example: id 5, address 0 and store type 2 hash to 5*1024 + 0 + 2 = 5122. Different keys
         * may share a hash and are then told apart by equals.
         */
        public int     hashCode()     { return id*ID_SHIFT + (Long.valueOf(secondaryAddress)).hashCode() + storeType; }
    }

    /**
     * Identifies a frozen node by id and secondary address only, so freezing a node blocks
     * notifications for all of its store types at once.
     */
    static class FrozenKey {
        private final int      id;
        private final long     secondaryAddress;

        FrozenKey(int id, long secondaryAddress)            { this.id = id; this.secondaryAddress = secondaryAddress; }

        public int getId()                   { return id; }

        public long getSecondaryAddress()                { return secondaryAddress; }

        public boolean equals(Object obj) {
            if (obj==null || !(obj instanceof FrozenKey))
                return false;

            return (id == ((FrozenKey) obj).id && secondaryAddress == ((FrozenKey) obj).secondaryAddress);
        }
        /**
         * Same formula as KeyId without the store type, which keeps it consistent with equals
         * above.
         */
        public int          hashCode()                      { return id*ID_SHIFT + (Long.valueOf(secondaryAddress)).hashCode(); }
    }

    /*
     * La clé incorpore le nodId
     * et le type de valeur stocké
     */
    private static final int ID_SHIFT        = 1024;
    /**
     * Store-type codes form the third KeyId component; they must stay distinct so that one node id
     * can keep different kinds of reading side by side.
     */
    private static final int STORE_TYPE_POWER = 1;

    // les ids au-dessus de ce décalage désignent la climatisation
    private static final int AIR_COOLING_ID_SHIFT  = 10000;

    private static final int STORE_TYPE_DIMMER = 2;
    private static final int STORE_TYPE_BLIND_POS = 3;

    private static final int STORE_TYPE_BLIND_ANGLE = 4;
    private static final int STORE_TYPE_STATE = 5;
    private static final int STORE_TYPE_TEMPERATURE = 6;

    private static final int STORE_TYPE_TEMPERATURE_SET = 7;
    private static final int STORE_TYPE_SELECTOR_POS = 8;

    private static final int STORE_TYPE_ENERGY = 9;
    private static final int STORE_TYPE_FLOW_RATE = 10;

    private static final int STORE_TYPE_BATTERY_LEVEL = 11;
    private static final int STORE_TYPE_VENT_SPEED = 12;

    private static final int STORE_TYPE_ALARM_SMOKE = 13;
    private static final int STORE_TYPE_ALARM_WATER = 14;

    private static final int STORE_TYPE_ALARM_HOME_SECURITY = 15;
    private static final int STORE_TYPE_ALARM_GENERAL = 16;

    private static final int STORE_TYPE_MOTION_DETECTED = 17;
    private static final int STORE_TYPE_HUMIDITY = 18;

    private static final int STORE_TYPE_LUMINOSITY = 19;
    private static final int STORE_TYPE_PRESSURE = 20;

    private static final int STORE_TYPE_CO2 = 21;
    private static final int STORE_TYPE_INDOOR_AIR_QUALITY = 22;

    private static final int STORE_TYPE_BLIND_LOCKED = 23;
    private static final int STORE_TYPE_DEVICE_STATE = 24;

    /**
     * True after construction or reset, and false once any store method has put a value.
     */
    public boolean isDbEmpty() {
        synchronized (this) {
            return (db.size() == 0); }
    }
    /**
     * Returns a new list of the power keys present at call time, so later stores do not change it.
     * The KeyId objects give callers both the id and the secondary address.
     */
    public List<KeyId> getStoredPowerIds() {
        List<KeyId> ids = new ArrayList<>();

        synchronized (this) {
            for (KeyId k : db.keySet()) {
                if (k.storeType==STORE_TYPE_POWER)
                    ids.add(k); } }

        return ids;
    }
    /**
     * Clears every reading, then notifies listeners with id -1 and address 0. That id is not above
     * AIR_COOLING_ID_SHIFT, so listeners receive -1 unchanged. Frozen keys are left in place, and
     * if (-1, 0) is frozen this notification is dropped.
     */
    public void    reset() {
        synchronized (this) { db.clear(); }
        fireDataChanged(-1, true);
    }

    /**
     * Returns 0 when no luminosity is stored, so only hasLuminosity tells an absent reading from a
     * stored zero. The Integer id is unboxed into the int KeyId constructor, so it must not be
     * null.
     */
    public int getLuminosity(Integer id) {
        Integer value;
        synchronized (this) {
            value = (Integer) db.get(new KeyId(id, STORE_TYPE_LUMINOSITY)); }

        return (value==null?0:value);
    }
    public boolean hasLuminosity(Integer id) {
        Integer value;
        synchronized (this) {
            value = (Integer) db.get(new KeyId(id, STORE_TYPE_LUMINOSITY)); }

        return (value !=null);
    }
    /**
     * Overwrites any earlier value for the id, notifies unconditionally and always returns true.
     */
    public boolean storeLuminosity(int id, int value) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_LUMINOSITY), value); }

        fireDataChanged(id, true);
        return true;
    }

    public double getPressure(Integer id) {
        Double value;
        synchronized (this) {
            value = (Double) db.get(new KeyId(id, STORE_TYPE_PRESSURE)); }

        return (value==null?0:value);
    }
    public boolean hasPressure(Integer id) {
        Double value;
        synchronized (this) {
            value = (Double) db.get(new KeyId(id, STORE_TYPE_PRESSURE)); }

        return (value !=null);
    }
    /**
     * The double is boxed as Double, which matches the casts in getPressure and hasPressure.
     */
    public boolean storePressure(int id, double value) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_PRESSURE), value); }

        fireDataChanged(id, true);
        return true;
    }

    /**
     * Missing readings come back as 0.0; hasCo2 is the presence check.
     */
    public double getCo2(Integer id) {
        Double value;
        synchronized (this) {
            value = (Double) db.get(new KeyId(id, STORE_TYPE_CO2)); }

        return (value==null?0:value);
    }
    public boolean hasCo2(Integer id) {
        Double value;
        synchronized (this) {
            value = (Double) db.get(new KeyId(id, STORE_TYPE_CO2)); }

        return (value !=null);
    }
    public boolean storeCo2(int id, double value) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_CO2), value); }

        fireDataChanged(id, true);
        return true;
    }

    /**
     * Same pattern as pressure and CO2: a Double entry per node id, read as 0 when absent.
     */
    public double getIndoorAirQuality(Integer id) {
        Double value;
        synchronized (this) {
            value = (Double) db.get(new KeyId(id, STORE_TYPE_INDOOR_AIR_QUALITY)); }

        return (value == null ? 0 : value);
    }
    public boolean hasIndoorAirQuality(Integer id) {
        Double value;
        synchronized (this) {
            value = (Double) db.get(new KeyId(id, STORE_TYPE_INDOOR_AIR_QUALITY)); }

        return (value != null);
    }
    public boolean storeIndoorAirQuality(int id, double value) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_INDOOR_AIR_QUALITY), value); }

        fireDataChanged(id, true);
        return true;
    }

    /**
     * An unset lock flag reads as false, the same as an explicit unlocked value; hasLocked
     * separates the two.
     */
    public boolean getIsLocked(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_BLIND_LOCKED)); }

        return (value == null ? false : value);
    }
    public boolean hasLocked(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_BLIND_LOCKED)); }

        return value !=null;
    }
    public boolean storeIsLocked(int id, boolean value) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_BLIND_LOCKED), value); }

        fireDataChanged(id, true);
        return true;
    }

    /**
     * Humidity is stored per node id with address 0 and defaults to 0 when absent.
     */
    public double getHumidity(Integer id) {
        Double value;
        synchronized (this) {
            value = (Double) db.get(new KeyId(id, STORE_TYPE_HUMIDITY)); }

        return (value==null?0:value);
    }
    public boolean hasHumidity(Integer id) {
        Double value;
        synchronized (this) {
            value = (Double) db.get(new KeyId(id, STORE_TYPE_HUMIDITY)); }

        return value != null;
    }
    public boolean storeHumidity(int id, double value) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_HUMIDITY), value); }

        fireDataChanged(id, true);
        return true;
    }

    /**
     * An absent device state reads as false; use hasDeviceState to tell it apart from a stored
     * false.
     */
    public boolean getDeviceState(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_DEVICE_STATE)); }

        return (value==null?false:value);
    }
    public boolean hasDeviceState(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_DEVICE_STATE)); }

        return value !=null;
    }
    /**
     * Delegates with forceStore true, so listeners are notified at once.
     */
    public boolean storeDeviceState(int id, boolean value) {
        return storeDeviceState(id, value, true); }
    /**
     * With forceStore false the value is still stored, but no notification is sent. frozenState
     * instead suppresses notifications for this id at address 0 for FROZEN_STATE_DELAY. Listeners
     * see the new value only through a later notification or a direct get.
     */
    public boolean storeDeviceState(int id, boolean value, boolean forceStore) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_DEVICE_STATE), value); }

        if (forceStore)
            fireDataChanged(id, true);
        else
            frozenState(id);
        return true;
    }

    public boolean getState(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_STATE)); }

        return (value==null?false:value);
    }
    public boolean hasState(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_STATE)); }

        return value !=null;
    }
    public boolean storeState(int id, boolean value) {
        return storeState(id, value, true); }
    /**
     * Same split as storeDeviceState: forced stores notify listeners, other stores freeze the id.
     */
    public boolean storeState(int id, boolean value, boolean forceStore) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_STATE), value); }

        if (forceStore)
            fireDataChanged(id, true);
        else
            frozenState(id);
        return true;
    }

    /**
     * Battery level is read back as a Double and defaults to 0 when unset.
     */
    public double getBatteryLevel(Integer id) {
        Double DevStatus;
        synchronized (this) {
            DevStatus = (Double) db.get(new KeyId(id, STORE_TYPE_BATTERY_LEVEL)); }

        return (DevStatus==null?0:DevStatus);
    }
    public boolean hasBatteryLevel(Integer id) {
        Double value;
        synchronized (this) {
            value = (Double) db.get(new KeyId(id, STORE_TYPE_BATTERY_LEVEL)); }

        return value !=null;
    }
    /**
     * The int value widens to double before boxing, so battery levels are always stored as Double,
     * which is what getBatteryLevel's cast needs.
     */
    public boolean storeBatteryLevel(int id, int DevStatus) { return storeBatteryLevel(id, DevStatus, true); }
    public boolean storeBatteryLevel(int id, double DevStatus, boolean forceStore) {
        synchronized (this) { db.put(new KeyId(id, STORE_TYPE_BATTERY_LEVEL), DevStatus); }

        if (forceStore) fireDataChanged(id, true);
        else            frozenState(id);
        return true;
    }

    /**
     * A null id returns the global figure from getPower(). Otherwise it returns the exact (id,
     * address) power entry, or 0 when there is none.
     */
    public int getPower(Integer id, long secondaryAddress) {
        if (id == null) return getPower();

        Integer power;
        synchronized (this) { power = (Integer) db.get(new KeyId(id, secondaryAddress, STORE_TYPE_POWER)); }

        return (power==null?0:power);
    }
    /**
     * Uses an explicit total stored under id 0, address 0 when one exists. Otherwise it sums the
     * power of ids 1 to 3 across every secondary address. Example: with no id-0 entry and ids 1, 2
     * and 3 holding 100, 200 and 300, it returns 600; ids 4 and 10001 are ignored.
     */
    public int  getPower() {
        int globalPower = 0;
        synchronized (this) {
            KeyId key = new KeyId(0, 0, STORE_TYPE_POWER);
            if (db.containsKey(key)) {
                globalPower = (Integer) db.get(key);
            }
            else {
                for (KeyId id : db.keySet()) {
                    if (id.getStoreType() == STORE_TYPE_POWER) {
                        if (id.getId() > 0 && id.getId() <= 3) {
                            globalPower += (Integer) db.get(id); } } }
            } }

        return globalPower;
    }
    /**
     * Sums power entries whose id is above AIR_COOLING_ID_SHIFT and whose address is 0. Example:
     * ids 10001 at 500 and 10002 at 250 give 750; id 10000 itself is excluded because the test is
     * strict.
     */
    public int getAirCoolingPower() {
        int power = 0;
        synchronized (this) {
            for (KeyId id : db.keySet()) {
                if (id.getStoreType() == STORE_TYPE_POWER) {
                    if (id.getId() > AIR_COOLING_ID_SHIFT && id.getSecondaryAddress() == 0)
                        power += (Integer) db.get(id); }
            } }

        return power;
    }

    /**
     * Power is keyed by id and secondary address and always notifies. The power value must not be
     * null, since Hashtable rejects null values, and a null id fails when it is unboxed into the
     * key.
     */
    public boolean storePower(Integer id, long secondaryAddress, Integer power) {
        KeyId k = new KeyId(id, secondaryAddress, STORE_TYPE_POWER);
        synchronized (this) { db.put(k, power); }

        fireDataChanged(id, secondaryAddress, true);
        return true;
    }

    /**
     * Returns 0 when nothing is stored for this (id, address). The early return inside the
     * synchronized block still releases the monitor.
     */
    public int getFlowRate(Integer id, long secondaryAddress) {
        Integer flowRate = null;
        synchronized (this) {
            KeyId k = new KeyId(id, secondaryAddress, STORE_TYPE_FLOW_RATE);
            if (db.get(k) == null)
                return 0;

            flowRate = (Integer) db.get(k);
        }

        return flowRate;
    }

    public boolean storeFlowRate(int id, long secondaryAddress, int flowRate) {
        return storeFlowRate(id, secondaryAddress, flowRate, true); }

    /**
     * A non-forced flow-rate store freezes this exact (id, address) pair rather than address 0, so
     * other addresses of the same node still notify.
     */
    public boolean storeFlowRate(int id, long secondaryAddress, int flowRate, boolean forceStore) {

        synchronized (this) { db.put(new KeyId(id, secondaryAddress, STORE_TYPE_FLOW_RATE), flowRate); }

        if (forceStore) fireDataChanged(id, secondaryAddress, true);
        else            frozenState(id, secondaryAddress);
        return true;
    }

    /**
     * Dimmer level defaults to 0; hasDimmer checks the same entry for presence.
     */
    public int  getDimmer(Integer id) {
        Integer dimmer;
        synchronized (this) { dimmer = (Integer) db.get(new KeyId(id, STORE_TYPE_DIMMER)); }

        return (dimmer==null?0:dimmer);
    }
    public boolean hasDimmer(Integer id) {
        Integer power;
        synchronized (this) { power = (Integer) db.get(new KeyId(id, STORE_TYPE_DIMMER)); }

        return power !=null;
    }
    public boolean storeDimmer(int id, int value) { return storeDimmer(id, value, true); }
    /**
     * Forced stores notify at once; non-forced ones store the value and freeze the id.
     */
    public boolean storeDimmer(int id, int value, boolean forceStore) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_DIMMER), value); }

        if (forceStore) fireDataChanged(id, true);
        else			frozenState(id);
        return true;
    }

    /**
     * Angle and position are separate entries for the same id. Both default to 0, and neither has
     * a presence check.
     */
    public int getBlindAngle(Integer id) {
        Integer angle;
        synchronized (this) { angle = (Integer) db.get(new KeyId(id, STORE_TYPE_BLIND_ANGLE)); }

        return (angle==null?0:angle);
    }

    public int  getBlindPos(Integer id) {
        Integer pos;
        synchronized (this) { pos = (Integer) db.get(new KeyId(id, STORE_TYPE_BLIND_POS)); }

        return (pos==null?0:pos);

    }

    public boolean storeBlindPos(int id, int value) { return storeBlindPos(id, value, true); }

    public boolean storeBlindAngle(int id, int value) { return storeBlindAngle(id, value, true); }

    /**
     * Position and angle stores each freeze the whole id, so a non-forced angle store also
     * silences position notifications for that node.
     */
    public boolean storeBlindPos(int id, int value, boolean forceStore) {
        synchronized (this) { db.put(new KeyId(id, STORE_TYPE_BLIND_POS), value); }

        if (forceStore) fireDataChanged(id, true);
        else			frozenState(id);
        return true;
    }

    public boolean storeBlindAngle(int id, int value, boolean forceStore) {
        synchronized (this) { db.put(new KeyId(id, STORE_TYPE_BLIND_ANGLE), value); }

        if (forceStore) fireDataChanged(id, true);
        else			frozenState(id);
        return true;

    }

    /**
     * Alarm flags use one Boolean entry per alarm kind; an absent alarm reads as false in the
     * getter.
     */
    public boolean hasAlarmSmoke(Integer id) {
        Boolean value;
        synchronized (this) { value = (Boolean) db.get(new KeyId(id, STORE_TYPE_ALARM_SMOKE)); }

        return value !=null;
    }
    public boolean getAlarmSmoke(Integer id) {
        Boolean value;
        synchronized (this) { value = (Boolean) db.get(new KeyId(id, STORE_TYPE_ALARM_SMOKE)); }

        return (value==null?false:value);
    }
    /**
     * Alarm stores always notify; they have no freezing variant.
     */
    public boolean storeAlarmSmoke(int id, boolean value) {
        synchronized (this) { db.put(new KeyId(id, STORE_TYPE_ALARM_SMOKE), value);	}

        fireDataChanged(id, true);
        return true;
    }

    /**
     * Water alarm follows the smoke alarm pattern with its own store type.
     */
    public boolean hasAlarmWater(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_ALARM_WATER)); }

        return value !=null;
    }
    public boolean getAlarmWater(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_ALARM_WATER)); }

        return (value==null?false:value);
    }
    public boolean storeAlarmWater(int id, boolean value) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_ALARM_WATER), value); }

        fireDataChanged(id, true);
        return true;
    }

    /**
     * Home-security alarm presence check; getAlarmHomeSecurity reads the same entry with a false
     * default.
     */
    public boolean hasAlarmHomeSecurity(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_ALARM_HOME_SECURITY)); }

        return value !=null;
    }
    public boolean getAlarmHomeSecurity(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_ALARM_HOME_SECURITY)); }

        return (value==null?false:value);
    }
    public boolean storeAlarmHomeSecurity(int id, boolean value) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_ALARM_HOME_SECURITY), value); }

        fireDataChanged(id, true);
        return true;
    }

    /**
     * General alarm presence check, kept apart from the smoke, water and home-security alarms by
     * store type.
     */
    public boolean hasAlarmGeneral(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_ALARM_GENERAL)); }

        return value !=null;
    }
    public boolean getAlarmGeneral(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_ALARM_GENERAL)); }

        return (value==null?false:value);
    }
    public boolean storeAlarmGeneral(int id, boolean value) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_ALARM_GENERAL), value); }

        fireDataChanged(id, true);
        return true;
    }

    /**
     * Motion detection is stored as a Boolean per node id; an unset value reads as false.
     */
    public boolean hasMotionDetected(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_MOTION_DETECTED)); }

        return value != null;
    }
    public boolean getMotionDetected(Integer id) {
        Boolean value;
        synchronized (this) {
            value = (Boolean) db.get(new KeyId(id, STORE_TYPE_MOTION_DETECTED)); }

        return (value == null ? false : value);
    }
    public boolean storeMotionDetected(int id, boolean value) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_MOTION_DETECTED), value); }

        fireDataChanged(id, true);
        return true;
    }

    /**
     * An unset selector reads as position 1, not 0.
     */
    public int getSelector(Integer id) {
        Integer value;
        synchronized (this) {
            value = (Integer) db.get(new KeyId(id, STORE_TYPE_SELECTOR_POS)); }

        return (value==null?1:value);
    }
    public boolean storeSelector(int id, int value) { return storeSelector(id, value, true); }
    public boolean storeSelector(int id, int value, boolean forceStore) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_SELECTOR_POS), value); }

        if (forceStore)
            fireDataChanged(id, true);
        else
            frozenState(id);
        return true;
    }

    /**
     * Returns 0 for a null id. If no reading is stored, ids 13 and 9 fall back to each other's
     * stored temperature, and anything still missing reads as 20. Example: with only id 9 stored
     * at 21.5, getTemp(13) returns 21.5 while hasTemp(13) stays false.
     */
    public double getTemp(Integer id) {
        if (id == null) return 0;

        Double value;
        synchronized (this) { value = (Double) db.get(new KeyId(id, STORE_TYPE_TEMPERATURE)); }
        if (value == null) {
            if (id == 13) {
                synchronized (this) { value = (Double) db.get(new KeyId(9, STORE_TYPE_TEMPERATURE));
                }
            }
            else if (id == 9) {
                synchronized (this) { value = (Double) db.get(new KeyId(13, STORE_TYPE_TEMPERATURE));
                }
            }
        }

        return (value==null?20:value);
    }
    /**
     * Checks only the exact id, without getTemp's fallback between ids 9 and 13.
     */
    public boolean hasTemp(Integer id) {
        synchronized (this) {
            return (Double) db.get(new KeyId(id, STORE_TYPE_TEMPERATURE)) != null; }
    }
    /**
     * Temperature stores always notify; only the setpoint has a freezing variant.
     */
    public boolean storeTemperature(int id, double value) {
        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_TEMPERATURE), value); }

        fireDataChanged(id, true);
        return true;
    }

    /**
     * Ventilation speed defaults to 0 when unset; hasVentilationSpeed checks for presence.
     */
    public int getVentilationSpeed(Integer id) {
        Integer value;
        synchronized (this) { value = (Integer) db.get(new KeyId(id, STORE_TYPE_VENT_SPEED)); }

        return (value==null?0:value);
    }
    public boolean hasVentilationSpeed(Integer id) {
        Integer value;
        synchronized (this) { value = (Integer) db.get(new KeyId(id, STORE_TYPE_VENT_SPEED)); }

        return (value != null);
    }
    public boolean storeVentilationSpeed(int id, int value) { return storeVentilationSpeed(id, value, true); }
    public boolean storeVentilationSpeed(int id, int value, boolean forceStore) {

        synchronized (this) {
            db.put(new KeyId(id, STORE_TYPE_VENT_SPEED), value); }

        if (forceStore)
            fireDataChanged(id, true);
        else
            frozenState(id);
        return true;
    }

    /**
     * The setpoint defaults to 20.0 when unset, the same value as getTemp's final default.
     */
    public double getTempSet(Integer id) {
        Double value;
        synchronized (this) {
            value = (Double) db.get(new KeyId(id, STORE_TYPE_TEMPERATURE_SET)); }

        return (value==null?20.0: value);
    }
    public boolean storeTemperatureSet(int id, double value) { return storeTemperatureSet(id, value, true); }
    public boolean storeTemperatureSet(int id, double value, boolean forceStore) {
        synchronized (this) { db.put(new KeyId(id, STORE_TYPE_TEMPERATURE_SET), value); }

        if (forceStore) fireDataChanged(id, true);
        else            frozenState(id);
        return true;
    }

    /**
     * Notifications for values stored without an address are reported with secondary address 0.
     */
    protected void fireDataChanged(Integer id, boolean forceStore) { fireDataChanged(id, 0, forceStore); }

    /**
     * Notification path shared by the store methods and reset. It returns early while the (id,
     * address) key is frozen, maps air-cooling ids back to their base id, then calls each listener
     * in turn.
     */
    protected void fireDataChanged(Integer id, long secondaryAddress, boolean forceStore) {

        // interdiction de remontée de table s'il y a gel sur ce nodId
        FrozenKey k = new FrozenKey(id, secondaryAddress);
        // The freeze test uses the id before the air-cooling shift, which matches the stored id
        // that frozenState was called with.
        if (mFrozenIds.contains(k))
            return;

        // Example: id 10003 reaches listeners as 3, while ids up to 10000 pass through unchanged.
        if (id > AIR_COOLING_ID_SHIFT) { id -= AIR_COOLING_ID_SHIFT; }

        for (DataChangedListener l : mListeners) {
            // A listener that throws is logged and reported, and the loop goes on, so later
            // listeners still receive the event.
            try { l.onDataReceived(id, secondaryAddress); }
            catch (Exception e) { e.printStackTrace(); CrashReporter.recordException(e); }
        }
    }

    public void frozenState(Integer id) { frozenState(id, 0); }

    /**
     * Freezing restarts the timer: any pending thaw message for the same key is removed and a new
     * one is posted. A key therefore stays frozen until FROZEN_STATE_DELAY after its last freeze;
     * for example, freezes at 0 s and 3 s keep it frozen until 7 s.
     */
    public void frozenState(Integer id, long secondaryAddress) {
        Message m = new Message();
        FrozenKey k = new FrozenKey(id, secondaryAddress);
        for (FrozenKey f : mFrozenIds) {
            if (f.equals(k)) { k = f; break; } }
        m.obj = k;

        // Handler token matching compares the message object by identity, so an already frozen
        // key reuses the instance carried by its pending message.
        mFrozenHandler.removeCallbacksAndMessages(k);
        // Adding a key that is already present leaves the existing instance in the set, and that
        // is the instance the new message carries.
        mFrozenIds.add(k);
        mFrozenHandler.sendMessageDelayed(m, FROZEN_STATE_DELAY);
    }

    /**
     * Reports whether notifications for a node are being suppressed; the one-argument form checks
     * address 0.
     */
    boolean isNodIdFrozen(Integer id) { return isNodIdFrozen(id, 0); }
    boolean isNodIdFrozen(Integer id, long secondaryAddress) {
        FrozenKey k = new FrozenKey(id, secondaryAddress);

        return mFrozenIds.contains(k);
    }

    public void removeListener(DataChangedListener l) { mListeners.remove(l); }

    private static class FrozenIdsHandler extends Handler {
        /**
         * Holding the service weakly means pending delayed messages do not keep it reachable. If
         * it has been collected, a late message is ignored.
         */
        private final WeakReference<DataService> mThread;

        FrozenIdsHandler(DataService parent) { mThread = new WeakReference<>(parent); }

        @Override
        public void handleMessage(Message msg) {
            DataService parent = mThread.get();
            if (parent == null)
                return;

            // Thawing only removes the key and sends no notification, so listeners learn of values
            // stored while frozen only from a later store.
            parent.mFrozenIds.remove((FrozenKey) msg.obj);
        }
    }

    public int getDomoTemperatureId() { return mDomoTemperatureId; }

    /**
     * Assigns the new id without notifying listeners. getTemp's fallback uses fixed ids, not this
     * field.
     */
    public void updateDomoTemperatureId(int nodId) {
        if (mDomoTemperatureId != nodId) {
            mDomoTemperatureId = nodId;
        }
    }
}
