/*
 * Shows two objective pages, energy and volume, as slides under the same title, keeping the
 * inflated views in fields so each is built only on the first onCreateView and returned again
 * afterwards. The current slide index is saved to and restored from a static Bundle shared by all
 * instances, and onDestroyView detaches rootView so the same view can be added to a new parent.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.dalranex.esmartlive.oldui.gui.SlideView;
import ch.dalranex.esmartlive.oldui.gui.objective.ObjectiveView;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

public class ObjectivesFragment extends SavedStateFragment {

	/**
	 * Static, so the saved slide index outlives the instance; resetStateBundle replaces it so
	 * restoreState falls back to slide 0.
	 */
	private static Bundle stateBundle = new Bundle();
	
    public static void resetStateBundle() {
    	stateBundle = new Bundle();
    }

	private View rootView;
	private SlideView mObjectivesSlideView;
    private View mEnergyObjectiveView;
    private View mVolumeObjectiveView;

	/**
	 * Creates a new instance.
	 * 
	 * @return new instance of ObjectivesFragment
	 */
    public static synchronized ObjectivesFragment newInstance() {      
		return new ObjectivesFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mEnergyObjectiveView == null) {
            mEnergyObjectiveView = inflater.inflate(IdResIds.energy_objective_page, container, false);
            ObjectiveView objView = mEnergyObjectiveView.findViewById(ResourceIds.energy_objective_view);
            objView.showEnergy();
        }
        if (mVolumeObjectiveView == null) {
            mVolumeObjectiveView = inflater.inflate(IdResIds.volume_objective_page, container, false);
            ObjectiveView objView = mVolumeObjectiveView.findViewById(ResourceIds.volume_objective_view);
            objView.showVolume();
        }


		if (rootView == null) {
			rootView = inflater.inflate(IdResIds.fragment_objectives, container, false);
			mObjectivesSlideView = rootView.findViewById(ResourceIds.objectives_slide_view);
			mObjectivesSlideView.addSlide(getString(StringValueIds.objectives_title), mEnergyObjectiveView);
			mObjectivesSlideView.addSlide(getString(StringValueIds.objectives_title), mVolumeObjectiveView);
    	} else {
            // The views are reused, so only a redraw is requested.
            mEnergyObjectiveView.invalidate();
            mVolumeObjectiveView.invalidate();
            mObjectivesSlideView.invalidate();
    	}
		
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		if (rootView != null) {
	        ViewGroup parent = (ViewGroup) rootView.getParent();
	        if (parent != null) {
	        	parent.removeView(rootView);
	        }		
		}
	}
		
	@Override
	public void restoreState() {
		// Requires onCreateView to have set mObjectivesSlideView; an absent key reads as slide 0.
		mObjectivesSlideView.setCurrentSlide(stateBundle.getInt("mObjectivesSlideView.current", 0));
	}
	
	@Override
	public void saveState() {
		// Null before the first onCreateView, in which case nothing is stored.
		if (mObjectivesSlideView != null)
			stateBundle.putInt("mObjectivesSlideView.current", mObjectivesSlideView.getCurrentSlide());
	}

}
