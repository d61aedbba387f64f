/*
 * Shows the repository's visible scenes in a two-column grid and keeps that grid current. While
 * the repository has no scenes outside demo mode, the fragment sends a scene request to the tablet
 * and repeats it every 2 seconds through RefreshHandler, until onScenesChanged removes the pending
 * tick. The inflated view, grid and adapter stay in fields and are reused when the view is
 * recreated. They are rebound only when a change was deferred, the adapter is empty while scenes
 * exist, or the scenes timestamp moved. The grid's scroll position goes into a static Bundle
 * through the saveState and restoreState hooks and is applied in onResume.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.connection.XmppConnListenerNotifier;
import app.protocol.MessageType;
import app.res2.IdResIds;
import app.res2.ViewIds;
import app.ui.adapter.SceneAdapter;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.ScenarioDataListener;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;

import java.lang.ref.WeakReference;

/**
 * Scenes fragment.
 */
public class ScenesFragment extends SavedStateFragment implements ScenarioDataListener, XmppConnListener {

    /**
     * Created once with the first view and kept for later views; setScenes replaces its data.
     */
    private SceneAdapter adapter;

    private View rootView;

    /**
     * savedOffset, savedFirstVisible and savedScrollState are filled by restoreState, which the
     * base class calls in onStart, and are applied later in onResume.
     */
    private int savedOffset;

    private GridView gridView;

    private int savedFirstVisible;

    /**
     * Repository scenes timestamp at the last bind; onCreateView compares it to tell whether
     * scenes changed while the view was gone.
     */
    private long scenesTimestamp;

    private Parcelable savedScrollState;

    /**
     * RefreshHandler is static and reaches the fragment only through a WeakReference, so queued
     * ticks do not keep the fragment reachable.
     */
    private RefreshHandler refreshHandler = new RefreshHandler(this);

    /**
     * Static, so the scroll position carries over to later instances until resetSavedState swaps
     * in an empty Bundle, after which restoreState reads 0, 0 and null.
     */
    private static Bundle savedBundle = new Bundle();

    /**
     * Message what value for the scene request loop.
     */
    private static final int RELOAD_SCENES = 1;

    /**
     * Set when a scenes change arrives while the fragment is not added; every bind in onCreateView
     * clears it.
     */
    private boolean pendingRefresh;

    public static void resetSavedState() {
        savedBundle = new Bundle();

    }

    private void cancelRefresh(int id) {
        // Removes only queued messages with this what value; a tick that is already running still
        // schedules the next one.
        refreshHandler.removeMessages(id);
    }

    /**
     * Returns a new instance of the fragment.
     *
     * @return the fragment instance
     */
    public static synchronized ScenesFragment newInstance() {
        return new ScenesFragment();
    }

    /**
     * Provides the actions to be performed once the fragment is created, mainly
     * get and display stored data.
     *
     * @return the root view of the fragment
     */
    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle saved) {
        // Ask the tablet for the scenes while none are known
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode() && (ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes() == null || ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes().size() == 0)) {
            // Runs only outside demo mode while the visible scenes are null or empty, and starts
            // the 2-second retry loop.
            ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.scene);
            scheduleRefresh(RELOAD_SCENES);
        }
        // First view: inflate once and keep rootView, gridView and adapter for later calls.
        if (rootView == null) {
            rootView = i.inflate(IdResIds.scenesLayout, c, false);
            gridView = rootView.findViewById(ViewIds.scenesGrid);
            adapter = new SceneAdapter(getActivity());
            // Stored so that a later onCreateView can detect repository changes made while this
            // view was detached.
            scenesTimestamp = ESmartLiveApplication.getScenesConfigRepository().getScenesTimestamp();
            adapter.setScenes(ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes());
            gridView.setAdapter(adapter);
            gridView.setNumColumns(2);
            adapter.notifyDataSetChanged();
            // The bind above already includes any deferred change.
            pendingRefresh = false;
        } else if (pendingRefresh ||
                (adapter.getCount() == 0 && ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes().size() > 0) ||
                scenesTimestamp != ESmartLiveApplication.getScenesConfigRepository()
                        .getScenesTimestamp()) {
            // Rebind cases: a deferred change, an empty adapter while the repository has scenes
            // (e.g. 0 shown, 6 visible), or a timestamp differing from the one stored at the last
            // bind.
            scenesTimestamp = ESmartLiveApplication.getScenesConfigRepository().getScenesTimestamp();
            adapter.setScenes(ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes());
            gridView.setAdapter(adapter);
            gridView.setNumColumns(2);
            adapter.notifyDataSetChanged();
            pendingRefresh = false;
        }
        // Returned whether it was rebuilt, rebound or left as is; onDestroyView has already
        // removed it from its previous parent.
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and removed in onDestroyView; changes made while no listener is
        // registered are picked up by the timestamp check in onCreateView.
        ESmartLiveApplication.getScenesConfigRepository().setScenesChangedListener(this);
    }

    @Override
    public void onScenesChanged() {
        // Scenes have arrived, so the polling loop stops even when the grid update itself is
        // deferred.
        cancelRefresh(RELOAD_SCENES);
        // When isAdded() is false the update is deferred through pendingRefresh, which the next Z0 call
        // consumes.
        if (!isAdded()) {
            pendingRefresh = true;
            return;
        }
        adapter.setScenes(ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes());
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        ESmartLiveApplication.getScenesConfigRepository().removeScenesChangedListener(this);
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
        ESmartLiveApplication.getServiceController().logScreenView(getActivity(), "Scenes Fragment");

        // Restore the scrolling position
        if (savedFirstVisible != 0 || savedOffset == 0) {
            // Reached when the first visible position is non-zero or the offset is 0, e.g. 3 and
            // -20, or 0 and 0; the state is null after a reset or before any save, and the grid
            // then keeps its position.
            if (savedScrollState != null) {
                gridView.onRestoreInstanceState(savedScrollState);
            }
        } else {
            // Only position 0 with a non-zero offset lands here, e.g. an offset of -40 puts the
            // first row 40 pixels above the grid top.
            gridView.setSelectionFromTop(0, savedOffset);
        }
    }

    @Override
    public void restoreState() {
        // Missing keys read back as 0 and null, which onResume treats as having nothing to
        // restore.
        savedFirstVisible = savedBundle.getInt("mScenesGridView" + ".FirstVisiblePosition");
        savedOffset = savedBundle.getInt("mScenesGridView" + ".offset");
        savedScrollState = (Parcelable) savedBundle.get("mScenesGridView" + ".state");
    }

    @Override
    public void saveState() {
        // gridView is null only before the first onCreateView; in that case the keys are cleared
        // instead.
        if (gridView != null) {
            // Save the scrolling position
            savedBundle.putInt("mScenesGridView" + ".FirstVisiblePosition", gridView.getFirstVisiblePosition());
            savedBundle.putParcelable("mScenesGridView" + ".state", gridView.onSaveInstanceState());
            View v0 = gridView.getChildAt(0);
            // Top edge of the first visible child relative to the grid, or 0 when the grid has no
            // children.
            int offset = (v0 == null) ? 0 : v0.getTop();
            savedBundle.putInt("mScenesGridView" + ".offset", offset);
        } else {
            savedBundle.remove("mScenesGridView" + ".FirstVisiblePosition");
            savedBundle.remove("mScenesGridView" + ".state");
            savedBundle.remove("mScenesGridView" + ".offset");
        }
    }

    @Override
    public void disconnectedFromTablet() {
        XmppConnListenerNotifier.onConnectionClosed(this);
    }

    @Override
    public void connectedToTablet() {
        // Once connected to the tablet we query it for available scenes.
        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.scene);
        // Each new tablet connection restarts the 2-second scene request loop and replaces any
        // pending tick.
        scheduleRefresh(RELOAD_SCENES);
    }


    @Override
    public void connectionToTabletLost() {
        XmppConnListenerNotifier.onAuthFailed(this);
    }


    @Override
    public void connectionToTabletBackOnline() {
        XmppConnListenerNotifier.onAuthenticated(this);
    }

    @Override
    public void disconnectedFromSelectedTablet() {
        XmppConnListenerNotifier.onReconnecting(this);
    }

    @Override
    public void tabletPaired(String tabletName) {
    }


    private static class RefreshHandler extends Handler {
        private final WeakReference fragmentRef;

        RefreshHandler(ScenesFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the fragment has been collected; nothing reschedules then, so the loop
            // ends.
            ScenesFragment f = (ScenesFragment) fragmentRef.get();
            if (f == null) {
                return;
            }
            switch (msg.what) {
                case RELOAD_SCENES:
                    // Each tick resends the scene request and queues the next one 2 seconds later.
                    ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.scene);
                    f.scheduleRefresh(RELOAD_SCENES);
                    break;
            }
        }

    }

    private void scheduleRefresh(int id) {
        // Cancelling first keeps at most one tick queued, so calls from both onCreateView and
        // connectedToTablet do not start two loops.
        cancelRefresh(id);
        // Delay in milliseconds: 2 * 1000 = 2 seconds.
        refreshHandler.sendEmptyMessageDelayed(id, 2*1000);
    }

    @Override
    public void disconnectedFromServer() {
    }

    @Override
    public void connectedToServer() {
    }
}
