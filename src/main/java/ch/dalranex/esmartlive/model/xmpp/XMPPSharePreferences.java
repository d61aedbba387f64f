package ch.dalranex.esmartlive.model.xmpp;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import app.livedata.SingleLiveEvent;
import app.util.MacAddressUtils;

import ch.dalranex.esmartlive.ESmartLiveApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.packet.RosterPacket;

/**
 * This class takes care of storing primary XMPP connection data, such as the jid and the secure hash.
 * <p/>
 * Each user is also allowed to store several connected devices.
 * <p/>
 * Each time this class is modified, the new values are stored in the SharedPreferences of Android.
 */
@Singleton
public class XMPPSharePreferences {

    /**
     * Called after every save with the selected device id, which may be null or empty.
     */
    public interface XMPPSharePreferencesListener {

        void onPreferencesChanged(String selectedDevice);
    }

    /**
     * Created on first registration. Until then notifyPreferencesChanged treats null as no
     * listeners.
     */
    private ArrayList<XMPPSharePreferencesListener> listeners;

    private static final String TAG = "XMPPSharePreferences";

    private static final String PREFS_JID = "prefs_jid";
    private static final String PREFS_SECURE_HASH = "prefs_secure_hash";
    static final String PREFS_SELECTED_DEVICE = "prefs_selected_device";
    static final String PREFS_CONNECTED_DEVICES = "prefs_connected_devices";
    /**
     * Name of the SharedPreferences file holding every key above; reading and saving both use this
     * file.
     */
    public static final String PREFS_SECURE_INFO = "prefs_secure_info";

    private String mJid;
    private String mSecureHash;
    private String mSelectedDevice;
    /**
     * Keyed by device id, and each value's id equals its key. syncRosters and
     * notifyTabletHasBeenRemoved rely on this.
     */
    private Map<String, ConnectedDevice> mConnectedDevices;

    // The device's name has changed (renamed), update the UI
    private final SingleLiveEvent connectedDeviceNameChangedLiveData = new SingleLiveEvent();

    private Context context;

    /**
     * Leaves context null and loads nothing; every method that saves reads context.
     */
    public XMPPSharePreferences() {}

    /**
     * This method takes care of storing/pre-loading primary XMPP credentials and
     * for each connected devices.
     */
    @Inject
    public XMPPSharePreferences(Context context) {
        this.context = context;

        // Stored values, after fixPreferences, are loaded as soon as the instance is constructed.
        readSharePreferences();
    }

    /**
     * This method stores a devices's id in the list of devices managed by this user.
     */
    void addDevice(String deviceId) {
        // The placeholder name is stored first so the device is usable at once. The nickname
        // lookup replaces it later through the application's renameDevice.
        addDevice(deviceId, "Gateway Device");

        // asynchronous call to get proper nickname
        fetchAndStoreNickName(deviceId);
    }

    /**
     * This method checks values are set properly.
     * These checks are performed during both reading and new instances of the data.
     * Some values may be missing some data (such as the device name or the selected device).
     * This methods allow to pre-populate those missing information and to set default values.
     */
    private boolean fixPreferences() {

        // Returns true only when something changed, so readSharePreferences saves only in that
        // case.
        boolean needToSave = false;

        if (mConnectedDevices == null) {
            mConnectedDevices = new HashMap<>();
            needToSave = true;
        }

        // check devices we have
        List<String> devicesKeys = new ArrayList<>();
        // Loops over a copy of the keys because entries are removed from the map inside the loop.
        devicesKeys.addAll(mConnectedDevices.keySet());
        for (int i = 0; i < devicesKeys.size(); i++) {
            // Entries with a null or empty id are dropped. A device still named "Gateway Device"
            // gets a new lookup and counts as changed on every call until a nickname is stored.
            if (mConnectedDevices.get(devicesKeys.get(i)).id == null ||
                "".equals(mConnectedDevices.get(devicesKeys.get(i)).id)) {
                // bad devices
                mConnectedDevices.remove(devicesKeys.get(i));
                needToSave = true;
            } else if (mConnectedDevices.get(devicesKeys.get(i)).name == null ||
                "".equals(mConnectedDevices.get(devicesKeys.get(i)).name) ||
                "Gateway Device".equals(mConnectedDevices.get(devicesKeys.get(i)).name)) {
                // correct name
                mConnectedDevices.get(devicesKeys.get(i)).name = "Gateway Device";
                fetchAndStoreNickName(mConnectedDevices.get(devicesKeys.get(i)).id);
                needToSave = true;
            }
        }

        // check if selected device exists in the device list
        if (mSelectedDevice != null && !"".equals(mSelectedDevice)) {
            // A selected id missing from the map is added with the placeholder name, and a
            // disabled one is re-enabled. The selection therefore always names an enabled entry.
            ConnectedDevice device = new ConnectedDevice(mSelectedDevice, "Gateway Device");
            if (mConnectedDevices.size() == 0 || mConnectedDevices.get(mSelectedDevice) == null) {
                mConnectedDevices.put(mSelectedDevice, device);
                needToSave = true;
            } else if (mConnectedDevices.get(mSelectedDevice) != null &&
                !mConnectedDevices.get(mSelectedDevice).isEnable) {
                // Reenable a device that may have been previously disabled
                mConnectedDevices.get(mSelectedDevice).isEnable = true;
                needToSave = true;
            }
        }

        // With no selection, the first enabled device in HashMap iteration order is picked, which
        // is unspecified when several are enabled. If none is enabled, the selection stays null or
        // empty.
        if (mSelectedDevice == null || "".equals(mSelectedDevice)) {
            // first enable device is selected
            devicesKeys = new ArrayList<>();
            devicesKeys.addAll(mConnectedDevices.keySet());
            for (int i = 0; i < devicesKeys.size(); i++) {
                if (mConnectedDevices.get(devicesKeys.get(i)).isEnable) {
                    mSelectedDevice = mConnectedDevices.get(devicesKeys.get(i)).id;
                    needToSave = true;
                    break;
                }
            }
        }

        return needToSave;
    }

    /**
     * This method change the status of a device by enabling or disabling it.
     */
    public void changeDeviceState(String deviceId, boolean state) {
        // The selection is cleared before fixPreferences so it can pick another enabled device.
        // For an id not in the map nothing is saved, although the in-memory selection may already
        // be cleared.
        synchronized (this) {
            if (mSelectedDevice != null && mSelectedDevice.equals(deviceId) && !state) {
                mSelectedDevice = null;
            }
            if (mConnectedDevices != null && mConnectedDevices.get(deviceId) != null) {
                mConnectedDevices.get(deviceId).isEnable = state;
                fixPreferences();
                saveSharePreferences();
            }
        }
    }

    /**
     * Re-adding a known id overwrites its name and enables it again.
     */
    private void addDevice(String deviceId, String deviceName) {
        synchronized (this) {
            if (mConnectedDevices == null) {
                mConnectedDevices = new HashMap<>();
            }
            if (mConnectedDevices.get(deviceId) != null) {
                mConnectedDevices.get(deviceId).name = deviceName;
                mConnectedDevices.get(deviceId).isEnable = true;
            } else {
                mConnectedDevices.put(deviceId, new ConnectedDevice(deviceId, deviceName));
            }
            // We select by default the newly added device
            mSelectedDevice = deviceId;
            fixPreferences();
            saveSharePreferences();
        }
    }

    /**
     * Each call starts its own thread, so several lookups may finish in any order.
     */
    void fetchAndStoreNickName(String deviceId) {
        new GetNickName(context, deviceId).start();
    }

    /**
     * This method returns the name of selected device, if any.
     */
    public String getConnectedDeviceName() {

        synchronized (this) {

            // Returns "" rather than null when nothing is selected or the selected id is not in
            // the map.
            String currentDeviceName = "";

            if (mConnectedDevices != null && mConnectedDevices.size() > 0) {

                if (mSelectedDevice != null && !"".equals(mSelectedDevice) &&
                    mConnectedDevices.get(mSelectedDevice) != null) {

                    currentDeviceName = mConnectedDevices.get(mSelectedDevice).name;
                }
            }

            return currentDeviceName;
        }
    }

    /**
     * This method returns the name of selected device, if any, stripping the " (automatic)"
     * suffix from names starting with "Unknown -".
     */
    public String getConnectedDeviceNameParsed() {

        String deviceName = getConnectedDeviceName();

        // Example: "Unknown - Hall (automatic)" becomes "Unknown - Hall". Names not starting with
        // "Unknown -" keep the suffix.
        if (deviceName != null && deviceName.startsWith("Unknown -")) {
            if (deviceName.endsWith(" (automatic)")) {
                deviceName = deviceName.substring(0, deviceName.indexOf(" (automatic)"));
            }
        }

        return deviceName;
    }

    /**
     * This method returns a list of the enabled connected devices.
     */
    public ArrayList<ConnectedDevice> getConnectedDevices() {

        // The list is new, but it holds the same ConnectedDevice objects that are in the map.
        ArrayList<ConnectedDevice> devices = new ArrayList<>();

        synchronized (this) {
            if (mConnectedDevices != null) {
                List<String> deviceKeys = new ArrayList<>();
                deviceKeys.addAll(mConnectedDevices.keySet());
                for (int i = 0; i < deviceKeys.size(); i++) {
                    if (mConnectedDevices.get(deviceKeys.get(i)).isEnable) {
                        devices.add(mConnectedDevices.get(deviceKeys.get(i)));
                    }
                }
            }
        }

        return devices;
    }

    /**
     * This method retrieves the stored device id from a tablet uid.
     */
    public String getStoredDeviceIdFromTabletUid(String tabletUid) {
        synchronized (this) {
            if (mConnectedDevices != null) {
                List<String> deviceKeys = new ArrayList<>();
                deviceKeys.addAll(mConnectedDevices.keySet());
                // Ids are compared with '-' replaced by ':' and matched by prefix: id "aa-bb-cc"
                // matches uid "aa:bb". The first enabled match in map order wins, and the stored
                // id is returned with its dashes.
                for (int i = 0; i < deviceKeys.size(); i++) {
                    if (mConnectedDevices.get(deviceKeys.get(i)).isEnable &&
                        mConnectedDevices.get(deviceKeys.get(i)).id.replace("-", ":")
                            .startsWith(tabletUid)) {
                        return mConnectedDevices.get(deviceKeys.get(i)).id;
                    }
                }
            }
            return null;
        }
    }

    public String getJid() {
        return mJid;
    }

    public String getJidWithHost() {
        return mJid;
    }

    String getSecureHash() {
        return mSecureHash;
    }

    public String getSelectedDevice() {
        return mSelectedDevice;
    }

    /**
     * deviceId must be a key in the map; that entry's id is passed on.
     */
    protected void notifyTabletHasBeenRemoved(String deviceId) {
        ESmartLiveApplication.getXmppConnHelper().notifyTabletHasBeenRemoved(
            mConnectedDevices.get(deviceId).id);
    }

    /**
     * Runs on the caller's thread and, when reached from a synchronized method, while this
     * object's lock is held.
     */
    protected void notifyPreferencesChanged() {
        if (listeners != null) {
            for (XMPPSharePreferencesListener listener : listeners) {
                listener.onPreferencesChanged(mSelectedDevice);
            }
        }
    }

    /**
     * This method reads stored values from Android SharedPreferences.
     */
    private void readSharePreferences() {

        SharedPreferences sharePreferences =
            context.getSharedPreferences(PREFS_SECURE_INFO, Context.MODE_PRIVATE);

        mJid = sharePreferences.getString(PREFS_JID, null);
        mSecureHash = sharePreferences.getString(PREFS_SECURE_HASH, null);
        mSelectedDevice = sharePreferences.getString(PREFS_SELECTED_DEVICE, null);

        // Devices are stored as a JSON array with parser version 1.1, the same version
        // saveSharePreferences uses. Two entries with the same id collapse into one, and the later
        // entry wins.
        if (sharePreferences.contains(PREFS_CONNECTED_DEVICES)) {
            String myload = sharePreferences.getString(PREFS_CONNECTED_DEVICES, null);

            ConnectedDevice[] result = new GsonBuilder()
                .setVersion(1.1d)
                .create()
                .fromJson(myload, ConnectedDevice[].class);

            mConnectedDevices = new HashMap<>();
            for (ConnectedDevice connectedDevice : result) {
                mConnectedDevices.put(connectedDevice.id, connectedDevice);
            }
        }

        // Fix potential inconsistencies in the stored settings
        if (fixPreferences()) {
            // Save fixed settings, if needed
            saveSharePreferences();
        }
    }

    /**
     * Registering the same listener twice makes it notified twice.
     */
    public void registerListener(XMPPSharePreferencesListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Devices are only disabled, never deleted, so name and id survive for addDevice or
     * syncRosters to re-enable. An unknown id still clears a matching selection and saves.
     */
    public void removeDevice(String deviceId) {
        synchronized (this) {
            if (mConnectedDevices == null) {
                mConnectedDevices = new HashMap<>();
            }
            if (mSelectedDevice != null && mSelectedDevice.equals(deviceId)) {
                // If the deleted device is set as the selected one, reset the selected one
                mSelectedDevice = null;
            }

            if (mConnectedDevices.get(deviceId) != null) {
                // Rather than deleting the device, we flag it to be in a 'disabled' state
                mConnectedDevices.get(deviceId).isEnable = false;
            }
            fixPreferences();
            saveSharePreferences();
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so this method must be called there. The name
     * is stored as given, without fixPreferences.
     */
    public void renameDevice(String deviceId, String nickName) {
        synchronized (this) {

            if (mConnectedDevices != null && mConnectedDevices.get(deviceId) != null) {

                mConnectedDevices.get(deviceId).name = nickName;
                saveSharePreferences();

                connectedDeviceNameChangedLiveData.setValue(mConnectedDevices.get(deviceId));
            }
        }
    }

    /**
     * Credentials and device data are written together in one save.
     */
    void saveCredentials(String jid, String secureHash) {
        synchronized (this) {
            mJid = jid;
            mSecureHash = secureHash;
            fixPreferences();
            saveSharePreferences();
        }
    }

    /**
     * This method allows to change the current selected device
     */
    public void saveSelectedDevice(String deviceId) {
        // An unknown id is added with the placeholder name and a disabled one is re-enabled by
        // fixPreferences. Null or "" makes it select the first enabled device.
        synchronized (this) {
            mSelectedDevice = deviceId;
            fixPreferences();
            saveSharePreferences();
        }
    }

    /**
     * This method stores the new contact list. Devices that are not in this new list are
     * disabled. New devices are added with a default name and their nickname is fetched.
     */
    void syncRosters(Collection<RosterEntry> entries) {

        synchronized (this) {
            if (mConnectedDevices == null) {
                mConnectedDevices = new HashMap<>();
            }

            // Create a set of "cleaned" strings from the list of entries returned by XMPP
            List<String> rosterTable = new ArrayList<>();
            // A null collection counts as an empty roster, which disables every known device.
            Iterator<RosterEntry> it = entries != null ? entries.iterator() : null;
            while (it != null && it.hasNext()) {
                RosterEntry entry = it.next();
                // Only entries of type both count; each user is stripped and deduplicated before
                // comparing with stored ids.
                if (entry.getType() == RosterPacket.ItemType.both) {
                    String entryStrip = MacAddressUtils.stripSuffixAfterAt(entry.getUser());
                    if (!rosterTable.contains(entryStrip)) {
                        rosterTable.add(entryStrip);
                    }
                }
            }

            // Check which device in our list is also contained in the cleaned list of entries
            List<String> devicesKeys = new ArrayList<>();
            devicesKeys.addAll(mConnectedDevices.keySet());
            for (int i = 0; i < devicesKeys.size(); i++) {
                // Disabling goes through removeDevice, which re-enters this lock and saves for
                // each device. The entry is only disabled, so notifyTabletHasBeenRemoved can still
                // read it afterwards.
                if (!rosterTable.contains(mConnectedDevices.get(devicesKeys.get(i)).id) &&
                    mConnectedDevices.get(devicesKeys.get(i)).isEnable) {
                    removeDevice(mConnectedDevices.get(devicesKeys.get(i)).id);
                    notifyTabletHasBeenRemoved(devicesKeys.get(i));
                }
            }

            for (String rosterEntry : rosterTable) {
                if (rosterEntry == null || "".equals(rosterEntry)) {
                    continue;
                }
                // Roster devices that were disabled are re-enabled. Unknown ones get the
                // placeholder name and a nickname lookup.
                if (mConnectedDevices.get(rosterEntry) != null &&
                    !mConnectedDevices.get(rosterEntry).isEnable) {
                    mConnectedDevices.get(rosterEntry).isEnable = true;
                } else if (mConnectedDevices.get(rosterEntry) == null) {
                    mConnectedDevices.put(rosterEntry, new ConnectedDevice(rosterEntry, "Gateway Device"));
                    fetchAndStoreNickName(rosterEntry);
                }
            }

            fixPreferences();
            saveSharePreferences();
        }
    }

    /**
     * This method store all the modified data in Android SharedPreferences.
     */
    private void saveSharePreferences() {

        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        SharedPreferences.Editor sharedPreferenceEditor =
            context.getSharedPreferences(PREFS_SECURE_INFO, Context.MODE_PRIVATE).edit();

        sharedPreferenceEditor.putString(PREFS_JID, mJid);
        sharedPreferenceEditor.putString(PREFS_SECURE_HASH, mSecureHash);

        Gson parser = new GsonBuilder().setVersion(1.1d).create();

        // mConnectedDevices must be non-null here. The array follows HashMap iteration order.
        List<ConnectedDevice> keys = new ArrayList<>();
        List<String> backingMapKeys = new ArrayList<>();
        backingMapKeys.addAll(mConnectedDevices.keySet());
        for (int i = 0; i < backingMapKeys.size(); i++) {
            keys.add(mConnectedDevices.get(backingMapKeys.get(i)));
        }

        String list = parser.toJson(keys);

        sharedPreferenceEditor.putString(PREFS_CONNECTED_DEVICES, list);
        sharedPreferenceEditor.putString(PREFS_SELECTED_DEVICE, mSelectedDevice);

        sharedPreferenceEditor.apply();

        // Listeners are notified after every save, even when nothing changed.
        notifyPreferencesChanged();
    }

    public void unregisterListener(XMPPSharePreferencesListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public LiveData getConnectedDeviceNameChanged() {
        return connectedDeviceNameChangedLiveData;
    }
}
