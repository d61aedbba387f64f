/*
 * Shows the tablet's plugs in an expandable list and keeps it in step with the tablet structure.
 * The list view is built once and reused across onCreateView calls, and onDestroyView detaches it
 * from its parent. Outside demo mode, while no structure has arrived (timestamp 0), it requests
 * one and a Handler repeats the request every 4 seconds until onStructureChanged cancels it.
 * Collapsed groups and scroll position are saved to a static Bundle shared by all instances.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.core.content.ContextCompat;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.StructureListener;
import ch.dalranex.esmartlive.oldui.gui.PlugsExpandableListView;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.ResourceIdsA;
import app.res2.ResourceIdsB;

import app.util.ParcelableBooleanArray;

import app.protocol.MessageType;

import java.lang.ref.WeakReference;

public class PlugsFragment extends SavedStateFragment implements StructureListener {

	/**
	 * Static, so the saved list state outlives the instance; resetStateBundle empties it.
	 */
	private static Bundle stateBundle = new Bundle();
	private View rootView;
	private PlugsExpandableListView plugsList;
	private long structureTimestamp;
	private static final int MSG_REQUEST_STRUCTURE = 1;

	// Re-requests the structure until it arrives
	private static class PlugsRefreshHandler extends Handler {
		/**
		 * Weak, so a queued message does not keep the fragment reachable; once it is collected
		 * handleMessage returns and the loop stops.
		 */
		private final WeakReference<PlugsFragment> ownerRef;

		PlugsRefreshHandler(PlugsFragment owner) {
			ownerRef = new WeakReference<>(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			PlugsFragment owner = ownerRef.get();
			if (owner == null) {
				return;
			}
			switch (msg.what) {
				case MSG_REQUEST_STRUCTURE:
					ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.structure);
					// Re-queueing here makes the request repeat every 4 seconds until
					// cancelRefresh removes the message.
					scheduleRefresh(owner, MSG_REQUEST_STRUCTURE);
					break;
			}
		}
	}

	private PlugsRefreshHandler refreshHandler = new PlugsRefreshHandler(this);

    private ParcelableBooleanArray mColapsedGroups;

    public static void resetStateBundle() {
    	stateBundle = new Bundle();
    	// Also clears the group states held by PlugsExpandableListView.
    	PlugsExpandableListView.clearGroupStates();
    }

	private void cancelRefresh(int msg) {
        refreshHandler.removeMessages(msg);
    }

	/**
	 * Removes any pending message of the same kind before queueing, so at most one waits; the
	 * delay is 4000 ms.
	 */
	private static void scheduleRefresh(PlugsFragment owner, int msg) {
		owner.cancelRefresh(msg);
		owner.refreshHandler.sendEmptyMessageDelayed(msg, 4000);
	}

	/**
	 * Creates a new instance.
	 * 
	 * @return new instance of PlugsFragment
	 */
    public static synchronized PlugsFragment newInstance() {      
		return new PlugsFragment();
	}

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);

        // Registered on attach and removed in onDestroyView, so onStructureChanged can stop the
        // request loop.
        ESmartLiveApplication.getTabletStructure().setListener(this);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
				rootView = inflater.inflate(IdResIds.fragment_plugs, container, false);
				plugsList = rootView.findViewById(ResourceIds.plugs_list);
				if (getActivity() != null) {
				    plugsList.setGroupIndicator(ContextCompat.getDrawable(getActivity(), ResourceIdsB.group_indicator));
                    plugsList.setIndicatorBounds(getActivity().getResources().getDimensionPixelSize(ResourceIdsA.group_indicator_left), 0);
                }
				plugsList.setSmoothScrollbarEnabled(true);
				plugsList.setVerticalScrollBarEnabled(false);

				final View footerView = new View(getActivity());
		    	AbsListView.LayoutParams mParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		    	// Layout params take pixels, so the transparent footer adds 50 px of empty space
		    	// below the last item.
		    	mParam.height = 50;
		    	footerView.setLayoutParams(mParam);
		    	footerView.setBackgroundColor(0x00000000);  
				plugsList.addFooterView(footerView);

				plugsList.setDivider(null);

		    	structureTimestamp = ESmartLiveApplication.getTabletStructure().getStructureTimestamp();

    	} else {
    		if (structureTimestamp != ESmartLiveApplication.getTabletStructure().getStructureTimestamp()) {
    			structureTimestamp = ESmartLiveApplication.getTabletStructure().getStructureTimestamp();
    		}
    	}

		// Checked on every onCreateView, so returning to the screen while the structure is still
		// missing starts the loop again.
		if (!ESmartLiveApplication.getDemoMode().executeDemoMode() &&
                ESmartLiveApplication.getTabletStructure().getStructureTimestamp() == 0) {
			ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.structure);
			scheduleRefresh(this, MSG_REQUEST_STRUCTURE);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		ESmartLiveApplication.getTabletStructure().removeListener(this);

		super.onDestroyView();

		if (rootView != null) {
	        ViewGroup parent = (ViewGroup) rootView.getParent();
	        if (parent != null) {
	        	parent.removeView(rootView);
	        }		
		}
	}
	
	@Override
	public void onPause() {
		if (plugsList != null)
	        mColapsedGroups = plugsList.getColapsedGroup();
		super.onPause();
	}
	
	@Override
	public void onStructureChanged() {
		// The structure has arrived, so the repeated requests stop before the list is asked to
		// redraw.
		cancelRefresh(MSG_REQUEST_STRUCTURE);
		if (plugsList != null) {
			plugsList.invalidate();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		ESmartLiveApplication.getServiceController().logScreenView(getActivity(), "Plugs Fragment");
	}

	@Override
	public void restoreState() {
        mColapsedGroups = stateBundle.getParcelable("mExpandableListView.ColapsedGroups");
        
		int posIndex = stateBundle.getInt("mExpandableListView.ListPosition", 0);
		int posTop = stateBundle.getInt("mExpandableListView.ItemPosition", 0);
        // getParcelable returns null when nothing was saved, leaving the list's groups as they
        // are.
        if (mColapsedGroups != null) {
	        if (plugsList != null)
	        	plugsList.setColapsedGroup(mColapsedGroups);
        }
        // Restores the first visible item and its top offset in pixels, both 0 when absent.
        if (plugsList != null)
    		plugsList.setSelectionFromTop(posIndex, posTop);
	}
	
	@Override
	public void saveState() {
        if (plugsList != null) {
	        stateBundle.putParcelable("mExpandableListView.ColapsedGroups", mColapsedGroups);

			// Scroll state is the first visible position plus the top pixel of its view, e.g. item
			// 4 scrolled 30 px up saves 4 and -30.
			int posIndex = plugsList.getFirstVisiblePosition();
			View vi = plugsList.getChildAt(0);
			int posTop = (vi == null) ? 0 : vi.getTop();

			stateBundle.putInt("mExpandableListView.ListPosition", posIndex);
			stateBundle.putInt("mExpandableListView.ItemPosition", posTop);
        } else {
        	// Without a list the old keys are dropped, so restoreState uses its defaults.
        	stateBundle.remove("mExpandableListView.ColapsedGroups");
        	stateBundle.remove("mExpandableListView.ListPosition");
        	stateBundle.remove("mExpandableListView.ItemPosition");
        }

	}

}
