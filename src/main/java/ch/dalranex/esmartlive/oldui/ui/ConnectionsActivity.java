/*
 * Lists the paired devices kept in the app's XMPP shared preferences, and lets the user pick,
 * rename or delete one, or switch to demo or live mode. With no devices, onCreate clears demo
 * mode, resets all modes and leaves for the routing screen. While resumed, it holds an XMPP
 * connection opened under this class's name, and it listens for connection events, passing each
 * one to a XmppConnListenerNotifier method. Device rows index into the devices field by position,
 * so that list and the adapter's contents must stay in the same order; updateDevices keeps them in
 * step.
 */
package ch.dalranex.esmartlive.oldui.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;
import ch.dalranex.esmartlive.model.xmpp.ConnectedDevice;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamButton;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import app.connection.XmppConnListenerNotifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.bindings.Navigator;

public class ConnectionsActivity extends Activity implements XmppConnListener
{

    /**
     * Raw list of ConnectedDevice objects; row positions index into it, and deleteDevice replaces
     * it with a fresh read from storage.
     */
    private List devices;
    /**
     * Taken from the launch extra or saved state; when it is true, pressing back closes this
     * screen without opening the routing screen.
     */
    private boolean failedToConnectLastTime;

    /**
     * Both dialogs are kept so a second tap can dismiss the open one first, and so onDestroy can
     * close them before the window goes away.
     */
    private AlertDialog deleteDialog;
    private AlertDialog renameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(IdResIds.e);

        this.devices = ESmartLiveApplication.getXmppSharePreferences(this).getConnectedDevices();

        // A recreated activity keeps its launch intent, so the extra normally decides the value;
        // the saved bundle is read only when there is no intent.
        if (getIntent() != null)
        {
            failedToConnectLastTime = getIntent().getBooleanExtra("extra_failed_to_connect_last_time", false);
        }
        else if (savedInstanceState != null)
        {
            failedToConnectLastTime = savedInstanceState.getBoolean("state_failed_to_connect_last_time", false);
        }

        ListView list = (ListView) findViewById(ResourceIds.a3);
        DevicesAdapter adapter = new DevicesAdapter(this);
        list.setAdapter(adapter);

        adapter.updateDevices(this.devices);

        // finish() only schedules closing, so the rest of onCreate still runs and wires the
        // buttons.
        if (this.devices == null || this.devices.size() == 0)
        {
            //no devices paired, go to routing screen
            ESmartLiveApplication.getDemoMode().setExecuteDemoMode(false);
            ESmartLiveApplication.resetAllModes();
            Navigator.openRoutingScreen(this);
            finish();
        }

        // In ESmartLive mode, the o6 button is relabelled in bold and starts demo mode; otherwise,
        // the b2 button does. Both handlers make the same calls.
        if (ESmartLiveApplication.isESmartLiveMode())
        {
            GothamButton demoButton = (GothamButton) findViewById(ResourceIds.o6);
            demoButton.setText(getString(StringValueIds.f2));
            demoButton.setTypeface(Typeface.DEFAULT_BOLD);

            findViewById(ResourceIds.o6).setOnClickListener(this::onStartDemoClicked);
        }
        else
        {
            findViewById(ResourceIds.b2).setOnClickListener(this::onDemoClicked);

        }
        findViewById(ResourceIds.l6).setOnClickListener(this::onLiveClicked);
    }

    /**
     * The wallpaper is turned off and demo mode on, and all modes are reset before routing; the
     * activity then closes so back does not return here.
     */
    private void onStartDemoClicked(View view)
    {
        LiveActivity.setWallpaperAvailable(false);
        ESmartLiveApplication.getDemoMode().setExecuteDemoMode(true);
        ESmartLiveApplication.resetAllModes();

        Navigator.openRoutingScreen(ConnectionsActivity.this);
        finish();
    }

    private void onDemoClicked(View view)
    {
        LiveActivity.setWallpaperAvailable(false);
        ESmartLiveApplication.getDemoMode().setExecuteDemoMode(true);
        ESmartLiveApplication.resetAllModes();
        Navigator.openRoutingScreen(ConnectionsActivity.this);
        finish();
    }

    /**
     * Demo mode is turned off before the new-connection flow opens.
     */
    private void onLiveClicked(View view)
    {
        ESmartLiveApplication.getDemoMode().setExecuteDemoMode(false);
        ESmartLiveApplication.resetAllModes();
        Navigator.openNewConnect(this);
        finish();
    }

    /**
     * super already finishes the activity; the extra finish() is harmless. Routing opens only if
     * the last connection attempt did not fail.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        if (!failedToConnectLastTime)
            Navigator.openRoutingScreen(ConnectionsActivity.this);
        finish();
    }

    /**
     * This undoes onResume: it drops the listener and stops the connection opened under this
     * class's name.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        ((ESmartLiveApplication) getApplication()).started = false;
        ((ESmartLiveApplication) getApplication()).appContext = null;
        ESmartLiveApplication.getXmppConnHelper().removeListener(this);
        ESmartLiveApplication.getXmppConnHelper().stopConnection(ConnectionsActivity.class.getName(), this);
    }

    /**
     * Dialogs still showing are dismissed here so they do not outlive the activity's window.
     */
    @Override
    protected void onDestroy()
    {
        if (renameDialog != null && renameDialog.isShowing())
            renameDialog.dismiss();
        if (deleteDialog != null && deleteDialog.isShowing())
            deleteDialog.dismiss();
        super.onDestroy();
    }

    /**
     * The connection is opened before the listener is set; both are undone in onPause.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        ESmartLiveApplication.getServiceController().logScreenView(this, "Connections Activity");
        ((ESmartLiveApplication) getApplication()).started = true;
        ((ESmartLiveApplication) getApplication()).appContext = this;

        ESmartLiveApplication.getXmppConnHelper().openConnection(ConnectionsActivity.this,
                ConnectionsActivity.class.getName());
        ESmartLiveApplication.getXmppConnHelper().setListener(this);
    }

    /**
     * The flag is stored so onCreate can restore it when there is no launch intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putBoolean("state_failed_to_connect_last_time", failedToConnectLastTime);
        super.onSaveInstanceState(outState);
    }

    /**
     * This and each callback below forward to one XmppConnListenerNotifier method, with this
     * activity as context; the pairing is exactly as written in each body.
     */
    @Override
    public void tabletPaired(String message)
    {
        XmppConnListenerNotifier.onMessageReceived(this, message);
    }

    @Override
    public void connectedToServer()
    {
        XmppConnListenerNotifier.onConnected(this);
    }

    @Override
    public void disconnectedFromServer()
    {
        XmppConnListenerNotifier.onConnectionError(this);
    }

    @Override
    public void connectedToTablet()
    {
        XmppConnListenerNotifier.onDisconnected(this);
    }

    @Override
    public void connectionToTabletBackOnline()
    {
        XmppConnListenerNotifier.onAuthenticated(this);
    }

    @Override
    public void disconnectedFromTablet()
    {
        XmppConnListenerNotifier.onConnectionClosed(this);
    }

    @Override
    public void connectionToTabletLost()
    {
        XmppConnListenerNotifier.onAuthFailed(this);
    }

    @Override
    public void disconnectedFromSelectedTablet()
    {
        XmppConnListenerNotifier.onReconnecting(this);
    }

    /**
     * The adapter starts empty and is filled only through updateDevices. getView inflates its own
     * row layout, so the stock layout given to super only satisfies the constructor. Click
     * handlers read the outer devices list by position, not the adapter's copy.
     */
    private class DevicesAdapter extends ArrayAdapter
    {

        private final LayoutInflater inflater;

        DevicesAdapter(Context context)
        {
            super(context, android.R.layout.simple_list_item_1, new ArrayList());
            inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            DeviceViewHolder vh;
            // Holder pattern: a new row is inflated and its views cached in the tag; a recycled
            // row reuses its tag.
            if (convertView == null)
            {
                convertView = inflater.inflate
                        (IdResIds.e2, null);

                vh = new DeviceViewHolder();
                vh.nameView = (GothamTextView) convertView.findViewById(ResourceIds.u6);
                vh.renameButton = (ImageView) convertView.findViewById(ResourceIds.d2);
                vh.deleteButton = (ImageView) convertView.findViewById(ResourceIds.a2);

                convertView.setTag(vh);
            }
            else
            {
                vh = (DeviceViewHolder) convertView.getTag();
            }

            // Listeners are reset on every call because a recycled row still holds the previous
            // position's lambdas.
            vh.renameButton.setOnClickListener(v -> showRenameDialog(position, v));

            vh.deleteButton.setOnClickListener(v -> showDeleteDialog(position, v));

            ConnectedDevice device = (ConnectedDevice) getItem(position);

            // A null item leaves the recycled row's previous name in place.
            if (device != null)
            {
                vh.nameView.setText(device.name);
            }

            vh.nameView.setOnClickListener(v -> selectDevice(position, v));

            return convertView;
        }

        /**
         * Selection is by device id; the wallpaper is enabled before routing, and the screen
         * closes.
         */
        private void selectDevice(int position, View v)
        {
            LiveActivity.setWallpaperAvailable(true);
            ESmartLiveApplication.getXmppDeviceSelector().selectDevice(((ConnectedDevice) devices.get(position)).id);
            Navigator.openRoutingScreen(ConnectionsActivity.this);
            finish();
        }

        /**
         * Any open delete dialog is dismissed first, so only one is tracked in deleteDialog at a
         * time.
         */
        private void showDeleteDialog(int position, View v)
        {
            if (deleteDialog != null && deleteDialog.isShowing())
                deleteDialog.dismiss();

            AlertDialog.Builder alert = new AlertDialog.Builder(ConnectionsActivity.this);
            alert.setTitle(((ConnectedDevice) devices.get(position)).name);
            alert.setMessage(getString(StringValueIds.g2));
            alert.setPositiveButton(getText(android.R.string.ok), (dialog, which) -> deleteDevice(position, dialog, which));
            alert.setNegativeButton(getText(android.R.string.cancel), (dialog, which) -> cancelDelete(dialog, which));
            deleteDialog = alert.create();
            deleteDialog.show();
        }

        private void cancelDelete(DialogInterface dialog, int which)
        {
            dialog.cancel();
        }

        /**
         * A selected device is first unselected, removed from storage and cleared in the
         * connection helper. Every deleted device then loses its tablet link and is marked
         * inactive. For example, deleting the only, selected device leaves an empty list and opens
         * new-connect.
         */
        private void deleteDevice(int position, DialogInterface dialog, int which)
        {
            // The id is read before any storage change, while position still matches the current
            // list.
            String id = ((ConnectedDevice) devices.get(position)).id;
            if(id.equals(ESmartLiveApplication.getXmppSharePreferences(ConnectionsActivity.this).getSelectedDevice()))
            {
                ESmartLiveApplication.getXmppSharePreferences(ConnectionsActivity.this).saveSelectedDevice(null);
                ESmartLiveApplication.getXmppSharePreferences(ConnectionsActivity.this).removeDevice(id);
                ESmartLiveApplication.getXmppConnHelper().removeSelectedDevice();
            }
            ESmartLiveApplication.getXmppConnHelper().removeLinkToTablet(id);
            ESmartLiveApplication.getXmppSharePreferences(ConnectionsActivity.this).changeDeviceState(id, false);
            // Reloaded from storage so positions follow storage after the change. If any devices
            // remain and none is selected, the first becomes selected; if none, the new-connection
            // flow opens.
            devices = ESmartLiveApplication.getXmppSharePreferences(ConnectionsActivity.this).getConnectedDevices();
            if(devices.size() > 0)
            {
                if(ESmartLiveApplication.getXmppSharePreferences(ConnectionsActivity.this).getSelectedDevice() == null)
                {
                    ESmartLiveApplication.getXmppSharePreferences(ConnectionsActivity.this).saveSelectedDevice(((ConnectedDevice) devices.get(0)).id);
                }
                updateDevices(devices);
            }
            else
            {
                // no more connections, go to create new one
                LiveActivity.setWallpaperAvailable(false);
                Navigator.openNewConnect(ConnectionsActivity.this);
                finish();
            }
        }

        /**
         * The input is prefilled with the current name and uses plain text entry.
         */
        private void showRenameDialog(int position, View v)
        {
            if (renameDialog != null && renameDialog.isShowing())
                renameDialog.dismiss();

            AlertDialog.Builder alert = new AlertDialog.Builder(ConnectionsActivity.this);
            alert.setTitle(getString(StringValueIds.l2));
            alert.setMessage(getString(StringValueIds.j2) + ":");
            final EditText input = new EditText(ConnectionsActivity.this);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            input.setText(((ConnectedDevice) devices.get(position)).name);
            alert.setView(input);
            alert.setPositiveButton(getText(android.R.string.ok), (dialog, which) -> applyRename(position, input, dialog, which));
            alert.setNegativeButton(getText(android.R.string.cancel), (dialog, which) -> cancelRename(dialog, which));
            renameDialog = alert.create();
            renameDialog.show();
        }

        private void cancelRename(DialogInterface dialog, int which)
        {
            dialog.cancel();
        }

        /**
         * The name is changed on the list object and then saved by id; the text is not checked, so
         * an empty name is stored as is.
         */
        private void applyRename(int position, EditText input, DialogInterface dialog, int which)
        {
            ((ConnectedDevice) devices.get(position)).name = input.getText().toString();
            ESmartLiveApplication.getXmppSharePreferences(ConnectionsActivity.this).renameDevice(((ConnectedDevice) devices.get(position)).id, ((ConnectedDevice) devices.get(position)).name);
            updateDevices(devices);
        }

        /**
         * The adapter is cleared and refilled in list order; a null or empty list leaves it empty,
         * and the view is still notified.
         */
        public void updateDevices(List deviceList)
        {
            this.clear();
            if (deviceList != null && deviceList.size() > 0)
            {
                Iterator it = deviceList.iterator();
                while (it.hasNext())
                {
                    ConnectedDevice device = (ConnectedDevice) it.next();
                    this.add(device);
                }
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Cached row views, stored as the row's tag in getView.
     */
    public static class DeviceViewHolder
    {
        GothamTextView nameView;
        ImageView renameButton;
        ImageView deleteButton;
    }


}
