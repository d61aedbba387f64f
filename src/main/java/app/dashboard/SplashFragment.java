/*
 * Shows a splash screen whose message appears after a two-second delay. Tapping the message opens
 * the connections screen and finishes the hosting activity. The delayed show is posted on a
 * handler and cancelled when the fragment pauses.
 */
package app.dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res2.R;
import app.bindings.Navigator;

public class SplashFragment extends SavedStateFragment {
	private View rootView;
	private TextView messageView;

	/**
	 * Created with the looper of the thread that constructs the fragment, so the delayed show runs
	 * on that thread.
	 */
	private Handler handler = new Handler();

	private void showMessage() {
		messageView.setVisibility(View.VISIBLE);
	}

	public static synchronized SplashFragment newInstance() {
		return new SplashFragment();
	}

	private void onContinueClicked(View v) {
			Activity activity = getActivity();
			// The fragment may already be detached when the tap arrives, in which case nothing
			// happens.
			if (activity != null) {
				Navigator.openConnections(activity, true);
				activity.finish();
			}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_splash, container, false);
		}
		messageView = (TextView) rootView.findViewById(R.id.splash_message);
		messageView.setVisibility(View.GONE);
		messageView.setOnClickListener(v -> onContinueClicked(v));

		handler.postDelayed(() -> showMessage(), 2000L);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
			if (parentViewGroup != null) {
				parentViewGroup.removeView(rootView);
			}
		}
	}

	@Override
	public void onPause() {
		// A null token removes every pending callback and message, so the message stays hidden if
		// the fragment pauses within the two seconds.
		handler.removeCallbacksAndMessages(null);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void saveState() {

	}

	@Override
	public void restoreState() {

	}
}
