/*
 * Shows up to four launcher tiles, one per entry in the list passed to newInstance, each with a
 * title and an icon. Tapping a tile opens that entry's page in WebPageActivity. Tiles are filled
 * in order, so with two entries the first two tiles show and the last two are left invisible. The
 * view tree is built once and kept, and each icon is looked up in Picasso's cache before being
 * fetched over the network.
 */
package app.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Callback;
import app.res2.R;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.screenlauncher.ButtonWebpage;
import ch.dalranex.esmartlive.oldui.gui.SquareImageView;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;
import ch.dalranex.esmartlive.oldui.ui.WebPageActivity;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WebpagesFragment extends SavedStateFragment {
	private View rootView;
	/**
	 * Defaults to an empty list, so onCreateView shows no tiles when newInstance supplied none.
	 * Entries are cast to ButtonWebpage wherever they are read.
	 */
	private ArrayList buttonWebpages = new ArrayList();

	/**
	 * The first tile gets this listener only when the list has at least one entry, so get(0) has
	 * an element to read. The entry's title and URL go to WebPageActivity as the extras
	 * web_page_name and web_page_url.
	 */
	private void openFirstPage(View v) {
		Intent intent = new Intent(getContext(), WebPageActivity.class);
		intent.putExtra("web_page_name", ((ButtonWebpage)buttonWebpages.get(0)).title);
		intent.putExtra("web_page_url", ((ButtonWebpage)buttonWebpages.get(0)).url);
		if (getActivity() != null) {
			getActivity().startActivity(intent);
		}

	}

	/**
	 * Bound only when the list has at least two entries, so index 1 exists.
	 */
	private void openSecondPage(View v) {
		Intent intent = new Intent(getContext(), WebPageActivity.class);
		intent.putExtra("web_page_name", ((ButtonWebpage)buttonWebpages.get(1)).title);
		intent.putExtra("web_page_url", ((ButtonWebpage)buttonWebpages.get(1)).url);
		if (getActivity() != null) {
			getActivity().startActivity(intent);
		}
	}

	/**
	 * Bound only when the list has at least three entries, so index 2 exists.
	 */
	private void openThirdPage(View v) {
		Intent intent = new Intent(getContext(), WebPageActivity.class);
		intent.putExtra("web_page_name", ((ButtonWebpage)buttonWebpages.get(2)).title);
		intent.putExtra("web_page_url", ((ButtonWebpage)buttonWebpages.get(2)).url);
		if (getActivity() != null) {
			getActivity().startActivity(intent);
		}
	}

	/**
	 * Bound only when the list has at least four entries, so index 3 exists.
	 */
	private void openFourthPage(View v) {
		Intent intent = new Intent(getContext(), WebPageActivity.class);
		intent.putExtra("web_page_name", ((ButtonWebpage)buttonWebpages.get(3)).title);
		intent.putExtra("web_page_url", ((ButtonWebpage)buttonWebpages.get(3)).url);
		if (getActivity() != null) {
			getActivity().startActivity(intent);
		}
	}

	public static synchronized WebpagesFragment newInstance(ArrayList webpages) {
		WebpagesFragment f = new WebpagesFragment();
		// The given list is kept as the same object and is read when the view is first built and
		// on every tile tap.
		f.buttonWebpages = webpages;
		return f;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Everything is bound inside this check, so tile contents reflect the list as it was at
		// first inflation; a reused view is returned unchanged.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_webpages, container, false);
			View firstLayoutButton = rootView.findViewById(R.id.webpage_layout_first);
			SquareImageView firstButton = (SquareImageView) rootView.findViewById(R.id.webpage_image_first);
			GothamTextView firstButtonText = (GothamTextView) rootView.findViewById(R.id.webpage_title_first);
			View secondLayoutButton = rootView.findViewById(R.id.webpage_layout_second);
			SquareImageView secondButton = (SquareImageView) rootView.findViewById(R.id.webpage_image_second);
			GothamTextView secondButtonText = (GothamTextView) rootView.findViewById(R.id.webpage_title_second);
			View thirdLayoutButton = rootView.findViewById(R.id.webpage_layout_third);
			SquareImageView thirdButton = (SquareImageView) rootView.findViewById(R.id.webpage_image_third);
			GothamTextView thirdButtonText = (GothamTextView) rootView.findViewById(R.id.webpage_title_third);
			View fourthLayoutButton = rootView.findViewById(R.id.webpage_layout_fourth);
			SquareImageView fourthButton = (SquareImageView) rootView.findViewById(R.id.webpage_image_fourth);
			GothamTextView fourthButtonText = (GothamTextView) rootView.findViewById(R.id.webpage_title_fourth);
			if (buttonWebpages.size() > 0) {
				firstLayoutButton.setVisibility(View.VISIBLE);
				firstButtonText.setText(((ButtonWebpage)buttonWebpages.get(0)).title);
				// The icon URL is the fixed launcher-icon base followed by the entry's image name
				// with each space written as %20. For example, an image named "lamp on.png" is
				// requested as ".../lamp%20on.png".
				final String a = "http://icons.example/remotes/launcher_icons/"
						+ ((ButtonWebpage)buttonWebpages.get(0)).image.replaceAll(" ", "%20");
				// load the cached icon first and fall back to the network when that fails
				Picasso.get()
						.load(a)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.into(firstButton, new Callback() {

							// OFFLINE lets the first request read only Picasso's caches. On a
							// miss, this second request uses the default policy and may go to the
							// network.
							@Override
							public void onError(Exception e) {
								Picasso.get()
										.load(a)
										.into(firstButton, new Callback() {

											// A failed network load is ignored, leaving the image
											// view as it was.
											@Override
											public void onError(Exception e) {
											}

											@Override
											public void onSuccess() {
											}
										});
							}

							@Override
							public void onSuccess() {
							}
						});
				firstLayoutButton.setOnClickListener(v -> openFirstPage(v));
			} else {
				// INVISIBLE rather than GONE keeps the empty tile's space, so the remaining tiles
				// keep their positions.
				firstLayoutButton.setVisibility(View.INVISIBLE);
			}
			if (buttonWebpages.size() > 1) {
				secondLayoutButton.setVisibility(View.VISIBLE);
				secondButtonText.setText(((ButtonWebpage)buttonWebpages.get(1)).title);
				// Same URL rule and cache-then-network load as the first tile, for index 1.
				final String a = "http://icons.example/remotes/launcher_icons/"
						+ ((ButtonWebpage)buttonWebpages.get(1)).image.replaceAll(" ", "%20");
				Picasso.get()
						.load(a)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.into(secondButton, new Callback() {

							@Override
							public void onError(Exception e) {
								Picasso.get()
										.load(a)
										.into(secondButton, new Callback() {

											@Override
											public void onError(Exception e) {
											}

											@Override
											public void onSuccess() {
											}
										});
							}

							@Override
							public void onSuccess() {
							}
						});
				secondLayoutButton.setOnClickListener(v -> openSecondPage(v));
			} else {
				secondLayoutButton.setVisibility(View.INVISIBLE);
			}
			if (buttonWebpages.size() > 2) {
				thirdLayoutButton.setVisibility(View.VISIBLE);
				thirdButtonText.setText(((ButtonWebpage)buttonWebpages.get(2)).title);
				final String a = "http://icons.example/remotes/launcher_icons/"
						+ ((ButtonWebpage)buttonWebpages.get(2)).image.replaceAll(" ", "%20");
				Picasso.get()
						.load(a)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.into(thirdButton, new Callback() {

							@Override
							public void onError(Exception e) {
								Picasso.get()
										.load(a)
										.into(thirdButton, new Callback() {

											@Override
											public void onError(Exception e) {
											}

											@Override
											public void onSuccess() {
											}
										});
							}

							@Override
							public void onSuccess() {

							}
						});
				thirdLayoutButton.setOnClickListener(v -> openThirdPage(v));
			} else {
				thirdLayoutButton.setVisibility(View.INVISIBLE);
			}
			// A fourth tile appears only with four or more entries; any entries past the fourth
			// are never shown.
			if (buttonWebpages.size() > 3) {
				fourthLayoutButton.setVisibility(View.VISIBLE);
				fourthButtonText.setText(((ButtonWebpage)buttonWebpages.get(3)).title);
				final String a = "http://icons.example/remotes/launcher_icons/"
						+ ((ButtonWebpage)buttonWebpages.get(3)).image.replaceAll(" ", "%20");
				Picasso.get()
						.load(a)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.into(fourthButton, new Callback() {

							@Override
							public void onError(Exception e) {
								Picasso.get()
										.load(a)
										.into(fourthButton, new Callback() {

											@Override
											public void onError(Exception e) {
											}

											@Override
											public void onSuccess() {
											}
										});
							}

							@Override
							public void onSuccess() {
							}

						});
				fourthLayoutButton.setOnClickListener(v -> openFourthPage(v));
			} else {
				fourthLayoutButton.setVisibility(View.INVISIBLE);
			}
		}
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
	public void onResume() {
		super.onResume();
		// Reports a screen view under this fixed name each time the fragment resumes.
		ESmartLiveApplication.getServiceController().logScreenView(getActivity(), "Webpages Fragment");
	}

	@Override
	public void saveState() {

	}

	@Override
	public void restoreState() {

	}

}
