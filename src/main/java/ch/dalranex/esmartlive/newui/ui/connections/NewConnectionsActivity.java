/*
 * Lets the user pick, rename or forget a paired tablet. onCreate reads the paired devices from the
 * XMPP shared preferences and fills the adapter, and it opens the main screen at once if none
 * exist. The header and footer ViewModels set the status text and an add-tablet button that leads
 * back to the intro screen. While resumed, the activity acts as both the adapter's action listener
 * and the XMPP connection listener, and it detaches both in onPause. Choosing a row selects that
 * device and opens the main screen; forgetting one reloads the list and falls back to the intro
 * screen once it is empty.
 */
package ch.dalranex.esmartlive.newui.ui.connections;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;
import ch.dalranex.esmartlive.model.xmpp.ConnectedDevice;
import ch.dalranex.esmartlive.model.xmpp.XmppDeviceSelector;
import ch.dalranex.esmartlive.newui.ui.common.FooterViewModel;
import ch.dalranex.esmartlive.newui.ui.common.HeaderViewModel;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;

import app.connection.XmppConnListenerNotifier;
import app.bindings.Navigator;
import res.R;

import java.util.ArrayList;

import javax.inject.Inject;

public class NewConnectionsActivity extends BaseConnectionsActivity implements XmppConnListener, ConnectionsAdapter.ConnectionActionListener{

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public XmppDeviceSelector deviceSelector;

    private ConnectionsAdapter adapter;
    /**
     * True when the caller signalled that the previous connection attempt failed. In that case
     * Back only closes this screen instead of also opening the main screen.
     */
    private boolean failedToConnectLastTime;
    private FooterViewModel addTabletViewModel;
    private HeaderViewModel headerViewModel;
    private RecyclerView recyclerView;
    private AlertDialog renameDialog;
    private AlertDialog deleteDialog;

    @Override
    public String getScreenName() {
        return "ConnectionsScreen";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The main screen opens only if the last connection did not fail; finish runs in both
        // cases.
        if (!failedToConnectLastTime) {
            Navigator.openMain(this);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connections_layout);

        // The intent extra takes precedence; the saved-state value is read only when getIntent
        // returns null.
        if (getIntent() != null) {
            failedToConnectLastTime = getIntent().getBooleanExtra(EXTRA_FAILED_TO_CONNECT_LAST_TIME, false);
        } else if (savedInstanceState != null) {
            failedToConnectLastTime = savedInstanceState.getBoolean(STATE_FAILED_TO_CONNECT_LAST_TIME, false);
        }

        // Get the list of paired tablets
        ArrayList<ConnectedDevice> devices = ESmartLiveApplication.getXmppSharePreferences(this).getConnectedDevices();

        // Setup the list of devices
        initRecyclerView();
        // The list is handed to the adapter before the empty check, so the adapter holds it even
        // when the screen is about to close.
        adapter.setDevices(devices);

        // Without paired tablets, leave demo mode and close this screen
        if (devices == null || devices.size() == 0) {
            ESmartLiveApplication.getDemoMode().setExecuteDemoMode(false);
            ESmartLiveApplication.resetAllModes();
            Navigator.openMain(this);
            // finish does not return from onCreate, so the ViewModel setup below still runs on
            // this path.
            finish();
        }

        // ViewModel for the title bar
        headerViewModel = ViewModelProviders.of(this, viewModelFactory).get(HeaderViewModel.class);
        headerViewModel.setStatusMessage(getString(R.string.pick_paired_tablet));


        // ViewModel for the add-tablet button in footer
        addTabletViewModel = ViewModelProviders.of(this, viewModelFactory).get(FooterViewModel.class);
        addTabletViewModel.setState(PanelState.CONNECTIONS_ADD_TABLET);
        // Footer clicks arrive as PanelState values, and handleViewEvent acts only on
        // CONNECTIONS_ADD_TABLET.
        addTabletViewModel.getClickEvent().observe(this , this::handleViewEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once the listener is cleared, the adapter drops row clicks that arrive while the screen
        // is paused.
        adapter.clearListener();

        ESmartLiveApplication.getXmppConnHelper().removeListener(this);
        // Uses the same class-name key that onResume passes to openConnection, so each open has a
        // matching stop.
        ESmartLiveApplication.getXmppConnHelper().stopConnection(NewConnectionsActivity.class.getName(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setListener(this);

        // The reverse of onPause: the connection is opened under this class name, then this screen
        // registers for its events.
        ESmartLiveApplication.getXmppConnHelper().openConnection(this, NewConnectionsActivity.class.getName());
        ESmartLiveApplication.getXmppConnHelper().setListener(this);
    }

    @Override
    protected void onDestroy() {
        // Any dialog still showing is dismissed so that its window does not outlive the activity.
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }

    private static final String EXTRA_FAILED_TO_CONNECT_LAST_TIME = "extra_failed_to_connect_last_time";

    private static final String STATE_FAILED_TO_CONNECT_LAST_TIME = "state_failed_to_connect_last_time";

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

        // save UI current state
        savedInstanceState.putBoolean(STATE_FAILED_TO_CONNECT_LAST_TIME, failedToConnectLastTime);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onItemSelected(int position) {
        // Relies on the position still mapping to a device in the adapter's list.
        ConnectedDevice device = adapter.getDevice(position);
        deviceSelector.selectDevice(device.id);
        Navigator.openMain(this);
        finish();
    }

    @Override
    public void connectedToServer() {
        // Each connection callback below passes this activity to an XmppConnListenerNotifier
        // method, except disconnectedFromTablet, which reloads the list.
        XmppConnListenerNotifier.onConnected(this);
    }

    @Override
    public void connectedToTablet() {
        XmppConnListenerNotifier.onDisconnected(this);
    }

    @Override
    public void connectionToTabletBackOnline() {
        XmppConnListenerNotifier.onAuthenticated(this);
    }

    @Override
    public void connectionToTabletLost() {
        XmppConnListenerNotifier.onAuthFailed(this);
    }

    @Override
    public void disconnectedFromSelectedTablet() {
        XmppConnListenerNotifier.onReconnecting(this);
    }

    @Override
    public void disconnectedFromServer() {
        XmppConnListenerNotifier.onConnectionError(this);
    }

    @Override
    public void disconnectedFromTablet() {
        // Reloads the devices from preferences; this also closes the screen if none remain.
        refreshDevices();
    }

    @Override
    public void onItemDeleteRequested(int position) {
        // Only one delete dialog is kept; an older one that is still showing is dismissed before
        // the field is replaced.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }

        ConnectedDevice connectedDevice = adapter.getDevice(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(NewConnectionsActivity.this);
        builder.setTitle(connectedDevice.name);
        builder.setMessage(getString(R.string.delete_device));
        // The device object is captured when the dialog is built, so confirming acts on that
        // device even if the list has changed since.
        builder.setPositiveButton(getText(android.R.string.ok), (dialog, which) -> onDeleteConfirmed(connectedDevice, dialog, which));
        builder.setNegativeButton(getText(android.R.string.cancel), (dialog, which) -> cancelDelete(dialog, which));
        deleteDialog = builder.create();
        deleteDialog.show();
    }

    @Override
    public void onItemRenameRequested(int position) {
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
        }

        ConnectedDevice connectedDevice = adapter.getDevice(position);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(NewConnectionsActivity.this);
        builder.setTitle(getString(R.string.rename_device));
        builder.setMessage(getString(R.string.new_device_name) + ":");
        // The text field is built in code and prefilled with the current name so the user edits it
        // rather than retyping it.
        final EditText input = new EditText(this);
        input.setContentDescription("rename_device_et");
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setText(connectedDevice.name);
        builder.setView(input);
        // The position and device are captured when the dialog is built; OK renames that device
        // and redraws that row.
        builder.setPositiveButton(getText(android.R.string.ok), (dialog, which) -> onRenameConfirmed(position, connectedDevice, input, dialog, which));
        builder.setNegativeButton(getText(android.R.string.cancel), (dialog, which) -> cancelRename(dialog, which));
        renameDialog = builder.create();
        renameDialog.show();
    }

    @Override
    public void tabletPaired(String message) {
        XmppConnListenerNotifier.onMessageReceived(this, message);
    }

    private void handleViewEvent(PanelState state) {
        if (state == PanelState.CONNECTIONS_ADD_TABLET) {
            NewConnectionsActivity.this.exitToStart();
        }
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);

        // A one-column grid lays out as a vertical list, and its orientation is passed to the
        // divider so that lines are drawn between rows.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider));
        recyclerView.addItemDecoration(mDividerItemDecoration);

        adapter = new ConnectionsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void refreshDevices() {
        ArrayList<ConnectedDevice> devices = ESmartLiveApplication.getXmppSharePreferences(this).getConnectedDevices();

        // refresh or close
        if (devices.size() > 0) {
            if (ESmartLiveApplication.getXmppSharePreferences(this).getSelectedDevice() == null) {
                ESmartLiveApplication.getXmppSharePreferences(this).saveSelectedDevice(devices.get(0).id);
            }
            adapter.setDevices(devices);
        } else {
            Navigator.openIntro(this);
            finish();
        }
    }

    private void exitToStart() {
        ESmartLiveApplication.getDemoMode().setExecuteDemoMode(false);
        ESmartLiveApplication.resetAllModes();
        Navigator.openIntro(this);
        finish();
    }

    private void onDeleteConfirmed(ConnectedDevice connectedDevice, DialogInterface dialog, int which) {
        forgetDevice(connectedDevice);
    }

    /**
     * Both cancel handlers ignore the button index and simply close their dialog.
     */
    private static void cancelDelete(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void onRenameConfirmed(int position, ConnectedDevice connectedDevice, EditText renameET, DialogInterface dialogInterface, int i) {
        renameDevice(position, connectedDevice, renameET);
    }

    private static void cancelRename(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void forgetDevice(ConnectedDevice connectedDevice) {
        String deviceId = connectedDevice.id;
        // Only when the forgotten device is the selected one are the selection cleared, the device
        // removed from preferences and the helper's selection dropped. For any other device, only
        // the two steps below run.
        if (deviceId.equals(ESmartLiveApplication.getXmppSharePreferences(this).getSelectedDevice())) {
            ESmartLiveApplication.getXmppSharePreferences(this).saveSelectedDevice(null);
            ESmartLiveApplication.getXmppSharePreferences(this).removeDevice(deviceId);
            ESmartLiveApplication.getXmppConnHelper().removeSelectedDevice();
        }

        // For every forgotten device, the tablet link is removed and its stored state is set to
        // false before the list is reloaded.
        ESmartLiveApplication.getXmppConnHelper().removeLinkToTablet(deviceId);
        ESmartLiveApplication.getXmppSharePreferences(this).changeDeviceState(deviceId, false);

        refreshDevices();
    }

    private void renameDevice(int position, ConnectedDevice connectedDevice, EditText renameET) {
        // The name is taken as typed, with no check for empty text. It updates the in-memory
        // device, the preferences and the visible row.
        String newName = renameET.getText().toString();
        connectedDevice.name = newName;
        ESmartLiveApplication.getXmppSharePreferences(this).renameDevice(connectedDevice.id, newName);
        adapter.notifyItemChanged(position);
    }
}
