/*
 * Shows the webpage buttons as slides, four buttons per slide. Each slide is an inflated layout
 * that holds a child WebpagesFragment with its share of the buttons. The slides are rebuilt on
 * resume and whenever the screen launcher helper reports a change. The current slide index is
 * saved to a static Bundle when the view is destroyed. restoreState reads it back, and the next
 * rebuild applies it once.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.WebpagesListener;
import ch.dalranex.esmartlive.oldui.gui.SlideView;

import app.res2.R;
import app.res2.StringValueIds;

import java.util.ArrayList;

public class WebpagesFragment2 extends SavedStateFragment implements WebpagesListener {
	/**
	 * Static, so the saved slide index survives fragment recreation until resetSavedState replaces
	 * it.
	 */
	private static Bundle savedState = new Bundle();

	// Slide view
	private SlideView slideView;
	/**
	 * Kept from onCreateView because populateSlides inflates slides later, outside that call.
	 */
	private LayoutInflater inflater;
	private ViewGroup container;
	private View rootView;

	/**
	 * -1 means no slide is waiting to be restored.
	 */
	private int currentSlide = -1;

	/**
	 * Create a new instance of this fragment.
	 */
	public synchronized static WebpagesFragment2 newInstance() {
		WebpagesFragment2 fragment2 = new WebpagesFragment2();
		return fragment2;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ESmartLiveApplication.getScreenLauncherHelper().setListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_webpages, container, false);
			slideView = (SlideView) rootView.findViewById(R.id.webpages_slide_view);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		ESmartLiveApplication.getScreenLauncherHelper().removeListener(this);
		// Saves the slide position while slideView still holds it.
		this.saveState();
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
	}

	private void populateSlides() {
		ArrayList webpageButtons = ESmartLiveApplication.getScreenLauncherHelper().getWebpageButtons();

		FragmentTransaction removal = getChildFragmentManager().beginTransaction();
		// Removes the previous WebpagesFragment children in one transaction so that rebuilt slides
		// do not stack on old ones.
		for (Fragment old : getChildFragmentManager().getFragments()) {
			if (old instanceof WebpagesFragment) {
				removal.remove(old);
			}
		}
		removal.commit();

		if (webpageButtons.size() > 0) {
			// Splits the buttons into groups of four. For 10 buttons: [0,4), [4,8), and then j =
			// 12 is clamped to 10, giving [8,10) for three slides.
			for (int i = 0; i < webpageButtons.size(); i = i + 4) {
				int j = i + 4;
				if (j >= webpageButtons.size()) {
					j = webpageButtons.size();
				}
				FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
				View v = inflater.inflate(R.layout.slide, container, false);
				WebpagesFragment fragment = WebpagesFragment.newInstance(
						new ArrayList<>(webpageButtons.subList(i, j)));

				FrameLayout v2 = (FrameLayout) v.findViewById(R.id.webpage_slide2);
				// Every slide inflates the same frame id, so each one gets a unique id and its
				// transaction fills the right frame.
				v2.setId(View.generateViewId());
				transaction.replace(v2.getId(), fragment);

				slideView.addSlide(getString(StringValueIds.webpages_slide_title), v);
				transaction.commit();
			}
		} else {
			// With no buttons, one empty slide is still added, so the slide view is never empty.
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			View v = inflater.inflate(R.layout.slide, container, false);
			WebpagesFragment fragment = WebpagesFragment.newInstance(new ArrayList<>());

			FrameLayout v2 = (FrameLayout) v.findViewById(R.id.webpage_slide2);
			v2.setId(View.generateViewId());
			transaction.replace(v2.getId(), fragment);

			slideView.addSlide(getString(StringValueIds.webpages_slide_title), v);
			transaction.commit();
		}

		// Applied only while in range; clearing it stops later rebuilds from jumping back to it.
		if (currentSlide >= 0 && currentSlide < slideView.getSize()) {
			slideView.setCurrentSlide(currentSlide);
			currentSlide = -1;
		}
	}

	@Override
	public void onWebpagesChanged() {
		// Clears first, because populateSlides only adds slides.
		slideView.clearSlides();
		populateSlides();
	}

	@Override
	public void onResume() {
		super.onResume();
		slideView.clearSlides();
		populateSlides();
	}

	public static void resetSavedState() {
		savedState = new Bundle();
	}

	@Override
	public void saveState() {
		savedState.putInt("mWebpagesSlideView.current", slideView.getCurrentSlide());
	}

	@Override
	public void restoreState() {
		// Defaults to -1 when nothing was saved, which leaves the slide view where it starts.
		currentSlide = savedState.getInt("mWebpagesSlideView.current", -1);
	}
}
