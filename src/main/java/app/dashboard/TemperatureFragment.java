/*
 * Lists temperature regulator nodes in a ListView and refreshes the list when the tablet structure
 * changes. The list is built the same way in three places: the regulator nodes, an optional
 * holiday mode entry at index 0 and an optional bathroom heating entry at the end, each controlled
 * by TabletConfig flags. The inflated view and list are kept across view recreation, and a new
 * adapter is built only when the structure timestamp differs from the one stored at the last
 * build. While that timestamp is 0 outside demo mode, the fragment requests the structure and
 * repeats the request every 4 seconds through RefreshHandler. The scroll position goes into a
 * static Bundle through the base class hooks.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.protocol.MessageType;
import app.res2.IdResIds;
import app.res2.ViewIds;
import app.ui.adapter.NodeAdapter;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.NodeType;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.listeners.StructureListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Temperature fragment.
 */
public class TemperatureFragment extends SavedStateFragment implements StructureListener {

    /**
     * Replaced by a new instance when the structure timestamp has moved; onStructureChanged
     * instead updates the current adapter.
     */
    private NodeAdapter adapter;

    private ListView listView;

    private View rootView;

    /**
     * savedOffset and savedFirstVisible are read by restoreState in onStart and passed to
     * setSelectionFromTop in onResume.
     */
    private int savedOffset;

    private int savedFirstVisible;

    /**
     * Structure timestamp at the last list build, compared on each view recreation.
     */
    private long structureTimestamp;

    /**
     * Static handler class holding only a WeakReference, so queued ticks do not keep this fragment
     * reachable.
     */
    private RefreshHandler refreshHandler = new RefreshHandler(this);

    /**
     * Shared by all instances; resetSavedState replaces it, so both positions read back as 0.
     */
    private static Bundle savedBundle = new Bundle();

    /**
     * Message what value for the structure request loop.
     */
    private static final int RELOAD_STRUCTURE = 1;

    public static void resetSavedState() {
        savedBundle = new Bundle();

    }

    private void cancelRefresh(int id) {
        refreshHandler.removeMessages(id);
    }

    /**
     * Returns a new instance of the fragment.
     *
     * @return the fragment instance
     */
    public static synchronized TemperatureFragment newInstance() {
        return new TemperatureFragment();
    }

    /**
     * Provides the actions to be performed once the fragment is created, mainly
     * get and display stored data.
     *
     * @return the root view of the fragment
     */
    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle saved) {
        // First view: inflate and keep rootView and listView; later calls reuse them.
        if (rootView == null) {
            rootView = i.inflate(IdResIds.temperatureLayout, c, false);
            listView = rootView.findViewById(ViewIds.temperatureList);
            adapter = new NodeAdapter(getActivity());
            listView.setAdapter(adapter);
            structureTimestamp = ESmartLiveApplication.getTabletStructure().getStructureTimestamp();
            // The returned list receives the extra entries directly before it is handed to the
            // adapter.
            List<Node> temperatureNodeList  = ESmartLiveApplication.getNodeTools().getAllTemperatureRegulatorNodes();
            if (TabletConfig.isDisplayHolidayModeEnable() && TabletConfig.isXmpp130VersionCompatible()) {
                // The holiday mode entry goes first, with Integer.MAX_VALUE as its last argument
                // and no type; both isDisplayHolidayModeEnable and isXmpp130VersionCompatible must
                // hold.
                temperatureNodeList.add(0, new Node("Holiday mode node dummy", null, null, Integer.MAX_VALUE));
            }
            // The bathroom heating entry is appended last, only when select(1) returns null and
            // both flags hold; it is built with 1, the same value passed to select.
            if(TabletConfig.isControlHolidayBathroomHeatingOn() && ESmartLiveApplication.getNodeTools().select(1) == null && TabletConfig.isXmpp130VersionCompatible()) {
                temperatureNodeList.add(new Node("Bath Room", null, NodeType.BATH_ROOM_HEATING, 1));
            }
            adapter.setNodes(temperatureNodeList);
        } else if (structureTimestamp != ESmartLiveApplication.getTabletStructure().getStructureTimestamp()) {
            adapter = new NodeAdapter(getActivity());
            listView.setAdapter(adapter);
            structureTimestamp = ESmartLiveApplication.getTabletStructure().getStructureTimestamp();
            List<Node> temperatureNodeList  = ESmartLiveApplication.getNodeTools().getAllTemperatureRegulatorNodes();
            if (TabletConfig.isDisplayHolidayModeEnable() && TabletConfig.isXmpp130VersionCompatible()) {
                temperatureNodeList.add(0, new Node("Holiday mode node dummy", null, null, Integer.MAX_VALUE));
            }
            if(TabletConfig.isControlHolidayBathroomHeatingOn() && ESmartLiveApplication.getNodeTools().select(1) == null && TabletConfig.isXmpp130VersionCompatible()) {
                temperatureNodeList.add(new Node("Bath Room", null, NodeType.BATH_ROOM_HEATING, 1));
            }
            adapter.setNodes(temperatureNodeList);
        }
        // Ask the tablet for the structure while none is known
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode() && ESmartLiveApplication.getTabletStructure().getStructureTimestamp() == 0) {
            // Runs on every onCreateView while the timestamp is still 0, not only for a new view;
            // scheduleRefresh keeps a single loop.
            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.structure);
            scheduleRefresh(RELOAD_STRUCTURE);
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and removed in onDestroyView; changes made in between are caught by
        // the timestamp check in onCreateView.
        ESmartLiveApplication.getTabletStructure().setListener(this);
    }

    @Override
    public void onStructureChanged() {
        // Rebuilds the list with the same extra entries and gives it to the existing adapter.
        // structureTimestamp is not updated here, so the next onCreateView still sees a new
        // timestamp and builds a fresh adapter.
        List<Node> temperatureNodeList = ESmartLiveApplication.getNodeTools().getAllTemperatureRegulatorNodes();
        if (TabletConfig.isDisplayHolidayModeEnable() && TabletConfig.isXmpp130VersionCompatible()) {
            temperatureNodeList.add(0, new Node("Holiday mode node dummy", null, null, Integer.MAX_VALUE));
        }
        if(TabletConfig.isControlHolidayBathroomHeatingOn() && ESmartLiveApplication.getNodeTools().select(1) == null && TabletConfig.isXmpp130VersionCompatible()) {
            temperatureNodeList.add(new Node("Bath Room", null, NodeType.BATH_ROOM_HEATING, 1));
        }
        adapter.setNodes(temperatureNodeList);
    }

    @Override
    public void onDestroyView() {
        ESmartLiveApplication.getTabletStructure().removeListener(this);
        // super runs saveState, so the scroll position is captured before rootView is taken off
        // its parent.
        super.onDestroyView();
        // rootView is reused by the next Z0 call and cannot be attached while it still has a
        // parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ESmartLiveApplication.getServiceController().logScreenView(getActivity(), "Temperature Fragment");
        // Applies the position read in onStart, e.g. 5 and -30 place item 5 with its top 30 pixels
        // above the list top; after a reset both are 0 and the list starts at the top.
        listView.setSelectionFromTop(savedFirstVisible, savedOffset);
    }

    @Override
    public void restoreState() {
        // Missing keys read back as 0.
        savedFirstVisible = savedBundle.getInt("mListView" + ".FirstVisiblePosition");
        savedOffset = savedBundle.getInt("mListView" + ".offset");
    }

    @Override
    public void saveState() {
        // listView is null only before the first onCreateView; the keys are then removed so the
        // next restore reads 0.
        if (listView != null) {
            // Save the scrolling position
            savedBundle.putInt("mListView" + ".FirstVisiblePosition", listView.getFirstVisiblePosition());
            View v0 = listView.getChildAt(0);
            // Top edge of the first visible row relative to the list, or 0 when the list has no
            // children.
            int offset = (v0 == null) ? 0 : v0.getTop();
            savedBundle.putInt("mListView" + ".offset", offset);
        } else {
            savedBundle.remove("mListView" + ".FirstVisiblePosition");
            savedBundle.remove("mListView" + ".offset");
        }
    }

    private static class RefreshHandler extends Handler {
        private final WeakReference fragmentRef;

        RefreshHandler(TemperatureFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the fragment has been collected; nothing reschedules then, so the loop
            // ends.
            TemperatureFragment f = (TemperatureFragment) fragmentRef.get();
            if (f == null) {
                return;
            }
            switch (msg.what) {
                case RELOAD_STRUCTURE:
                    // Each tick resends the structure request and queues the next one. Within this
                    // class, only scheduleRefresh removes a pending tick.
                    ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.structure);
                    f.scheduleRefresh(RELOAD_STRUCTURE);
                    break;
            }
        }
    }

    private void scheduleRefresh(int id) {
        // Cancel a pending request of the same kind before scheduling a new one
        cancelRefresh(id);
        // 4 * 1000 ms = 4 seconds between structure requests.
        refreshHandler.sendEmptyMessageDelayed(id, 4 * 1000);
    }


}
