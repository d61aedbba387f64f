/*
 * Draws a bar of five tab buttons and tracks the selected tab as an id from 7 to 11. A tap on a
 * different tab is reported to the application before that tab is marked selected. The five views
 * in the layout are fixed, but which view plays which tab depends on the application mode and on
 * whether the tablet is domotic or in demo mode. updateLayout rebuilds that mapping on each view
 * creation and on every tablet configuration change, which arrives through the ConfigListener
 * registered in onAttach and removed in onDestroyView. selectTab and onClick both act on whatever
 * mapping updateLayout last set.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.res2.R;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.oldui.gui.SquareImageButtom;

/*
	Tab ids run from 7 (first tab) to 11 (fifth tab).
 */
public class TabBarFragment extends SavedStateFragment implements View.OnClickListener, ConfigListener {
	/**
	 * tabButton1 to tabButton5 are the views currently playing tabs 7 to 11. They stay null until
	 * the first updateLayout, and selectTab tolerates that by checking each one.
	 */
	private SquareImageButtom tabButton1;
	private SquareImageButtom tabButton2;
	private SquareImageButtom tabButton3;
	private SquareImageButtom tabButton4;
	private SquareImageButtom tabButton5;
	/**
	 * firstButton to fifthButton are the five layout views in on-screen order, bound once on first
	 * inflation.
	 */
	private SquareImageButtom firstButton;
	private SquareImageButtom secondButton;
	private SquareImageButtom thirdButton;
	private SquareImageButtom fourthButton;
	private SquareImageButtom fifthButton;
	/**
	 * Resource ids of the views currently playing tabs 7 to 11. onClick compares the tapped view's
	 * id against these, so a tap is mapped to a tab through the current layout mode.
	 */
	private int firstButtonId;
	private int secondButtonId;
	private int thirdButtonId;
	private int fourthButtonId;
	private int fifthButtonId;
	/**
	 * Starts on the first tab and survives view recreation, because onCreateView reapplies it
	 * through selectTab.
	 */
	private int selectedTab = 7;

	private View rootView;

	private void setButtonMargins(boolean small) {
		if (getActivity() != null) {
			// Only the right margin of the first four views is set; the fifth, last in the row,
			// keeps its own.
			int margin = small ? getActivity().getResources().getDimensionPixelSize(R.dimen.tab_margin_small) :
					getActivity().getResources().getDimensionPixelSize(R.dimen.tab_margin_default);

			((LinearLayout.LayoutParams) firstButton.getLayoutParams()).setMargins(0, 0, margin, 0);
			((LinearLayout.LayoutParams) secondButton.getLayoutParams()).setMargins(0, 0, margin, 0);
			((LinearLayout.LayoutParams) thirdButton.getLayoutParams()).setMargins(0, 0, margin, 0);
			((LinearLayout.LayoutParams) fourthButton.getLayoutParams()).setMargins(0, 0, margin, 0);

		}

	}

	private void clearTabSelection() {
		if (tabButton1 != null  && tabButton1.isSelected()) {
			tabButton1.setSelected(false);
		}
		if (tabButton2 != null  && tabButton2.isSelected()) {
			tabButton2.setSelected(false);
		}
		if (tabButton3 != null  && tabButton3.isSelected()) {
			tabButton3.setSelected(false);
		}
		if (tabButton4 != null  && tabButton4.isSelected()) {
			tabButton4.setSelected(false);
		}
		if (tabButton5 != null  && tabButton5.isSelected()) {
			tabButton5.setSelected(false);
		}
	}

	public void selectTab(int id) {
		// Clearing first keeps at most one tab selected. An id outside 7 to 11 is still stored but
		// leaves no tab selected.
		clearTabSelection();
		selectedTab = id;
		switch (id) {
			case 7:
				if (tabButton1 != null) {
					tabButton1.setSelected(true);
				}
				break;
			case 8:
				if (tabButton2 != null) {
					tabButton2.setSelected(true);
				}
				break;
			case 9:
				if (tabButton3 != null) {
					tabButton3.setSelected(true);
				}
				break;
			case 10:
				if (tabButton4 != null) {
					tabButton4.setSelected(true);
				}
				break;
			case 11:
				if (tabButton5 != null) {
					tabButton5.setSelected(true);
				}
				break;

		}

	}

	@Override
	public void onAttach(Context context) {
		// Registers before super.onAttach so configuration changes reach this fragment; the
		// matching removal is in onDestroyView.
		ESmartLiveApplication.getTabletConfig().setListener(this);
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_tab_bar, container, false);
			firstButton = (SquareImageButtom) rootView.findViewById(R.id.tab_first);
			secondButton = (SquareImageButtom) rootView.findViewById(R.id.tab_second);
			thirdButton = (SquareImageButtom) rootView.findViewById(R.id.tab_third);
			fourthButton = (SquareImageButtom) rootView.findViewById(R.id.tab_fourth);
			fifthButton = (SquareImageButtom) rootView.findViewById(R.id.tab_fifth);
            firstButton.setOnClickListener(this);
            secondButton.setOnClickListener(this);
			thirdButton.setOnClickListener(this);
			fourthButton.setOnClickListener(this);
			fifthButton.setOnClickListener(this);
		}
		// Runs both on first creation and on reuse of the kept view, so the mapping matches the
		// configuration at this moment before the stored tab is reselected.
		updateLayout();
		selectTab(selectedTab);
		return rootView;
	}


	@Override
	public void onDestroyView() {
        // Stops configuration callbacks while there is no view; the bar is brought up to date by
        // updateLayout in the next onCreateView.
        ESmartLiveApplication.getTabletConfig().removeListener(this);
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
			if (parentViewGroup != null) {
				parentViewGroup.removeView(rootView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Tapping the tab that is already selected does nothing. Otherwise the application is told
		// first and the bar is updated after. For example, in the isAskAlfredMode mapping without
		// domotic or demo, a tap on the layout's fifth view matches thirdButtonId and selects tab
		// 9.
		if (v.getId() == firstButtonId) {
			if (selectedTab != 7) {
				ESmartLiveApplication.notifySelectionChanged(7);
				selectTab(7);
			}
		} else if (v.getId() == secondButtonId) {
			if (selectedTab != 8) {
				ESmartLiveApplication.notifySelectionChanged(8);
				selectTab(8);
			}
		}
		else if (v.getId() == thirdButtonId) {
			if (selectedTab != 9) {
				ESmartLiveApplication.notifySelectionChanged(9);
				selectTab(9);
			}
		}
		else if (v.getId() == fourthButtonId) {
			if (selectedTab != 10) {
				ESmartLiveApplication.notifySelectionChanged(10);
				selectTab(10);
			}
		}
		else if (v.getId() == fifthButtonId) {
			if (selectedTab != 11) {
				ESmartLiveApplication.notifySelectionChanged(11);
				selectTab(11);
			}
		}
	}

	@Override
	public void onConfigChanged() {
		updateLayout();
	}

	/*
		updates the buttons layout depending on the application mode and the tablet configuration
	 */
	public void updateLayout() {
		if (ESmartLiveApplication.isAskAlfredMode()) {
			// Domotic or demo: each view plays its own slot, and the fourth is hidden with GONE so
			// the row closes up. The small margin is used.
			if ((TabletConfig.isDomotic() || ESmartLiveApplication.getDemoMode().executeDemoMode())) {
				tabButton1 = firstButton;
				tabButton2 = secondButton;
				tabButton3 = thirdButton;
				tabButton4 = fourthButton;
				tabButton5 = fifthButton;
				firstButtonId = R.id.tab_first;
				secondButtonId = R.id.tab_second;
				thirdButtonId = R.id.tab_third;
				fourthButtonId = R.id.tab_fourth;
				fifthButtonId = R.id.tab_fifth;

				tabButton1.setVisibility(View.VISIBLE);
				tabButton2.setVisibility(View.VISIBLE);
				tabButton3.setVisibility(View.VISIBLE);
				tabButton4.setVisibility(View.GONE);
				tabButton5.setVisibility(View.VISIBLE);

				setButtonMargins(true);
			} else {
				// Otherwise the third and fifth views swap roles, so tab 9 is played by the fifth
				// view and tab 11 by the hidden third. Only tabs 7 and 9 are visible, and
				// INVISIBLE keeps the space of the hidden views.
				tabButton1 = firstButton;
				tabButton2 = secondButton;
				tabButton3 = fifthButton;
				tabButton4 = fourthButton;
				tabButton5 = thirdButton;
				firstButtonId = R.id.tab_first;
				secondButtonId = R.id.tab_second;
				thirdButtonId = R.id.tab_fifth;
				fourthButtonId = R.id.tab_fourth;
				fifthButtonId = R.id.tab_third;

				tabButton1.setVisibility(View.VISIBLE);
				tabButton2.setVisibility(View.INVISIBLE);
				tabButton3.setVisibility(View.VISIBLE);
				tabButton4.setVisibility(View.INVISIBLE);
				tabButton5.setVisibility(View.INVISIBLE);
				setButtonMargins(false);
			}
		} else {
			// Outside that mode, domotic or demo shows all five tabs in layout order.
			if ((TabletConfig.isDomotic() || ESmartLiveApplication.getDemoMode().executeDemoMode())) {
				tabButton1 = firstButton;
				tabButton2 = secondButton;
				tabButton3 = thirdButton;
				tabButton4 = fourthButton;
				tabButton5 = fifthButton;
				firstButtonId = R.id.tab_first;
				secondButtonId = R.id.tab_second;
				thirdButtonId = R.id.tab_third;
				fourthButtonId = R.id.tab_fourth;
				fifthButtonId = R.id.tab_fifth;

				tabButton1.setVisibility(View.VISIBLE);
				tabButton2.setVisibility(View.VISIBLE);
				tabButton3.setVisibility(View.VISIBLE);
				tabButton4.setVisibility(View.VISIBLE);
				tabButton5.setVisibility(View.VISIBLE);
			} else {
				// Otherwise the fourth and fifth views swap roles, and only tabs 7, 9 and 10 stay
				// visible, played by the first, third and fifth layout views.
				tabButton1 = firstButton;
				tabButton2 = secondButton;
				tabButton3 = thirdButton;
				tabButton4 = fifthButton;
				tabButton5 = fourthButton;
				firstButtonId = R.id.tab_first;
				secondButtonId = R.id.tab_second;
				thirdButtonId = R.id.tab_third;
				fourthButtonId = R.id.tab_fifth;
				fifthButtonId = R.id.tab_fourth;
				tabButton1.setVisibility(View.VISIBLE);
				tabButton2.setVisibility(View.INVISIBLE);
				tabButton3.setVisibility(View.VISIBLE);
				tabButton4.setVisibility(View.VISIBLE);
				tabButton5.setVisibility(View.INVISIBLE);
			}
			setButtonMargins(false);
		}
		// Backgrounds follow the tab role, not the view. In a swapped mapping, for example, the
		// view playing tab 9 gets the third tab's drawable whichever layout view it is.
		if (getActivity() != null) {
			tabButton1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_background_first));
			tabButton2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_background_second));
			tabButton3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_background_third));
			tabButton4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_background_fourth));
			tabButton5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_background_fifth));
		}
		// Reapplies the stored selection to the new mapping. Any value other than 8 to 11,
		// including 7, selects the first tab.
		if (selectedTab == 8) {
			tabButton1.setSelected(false);
			tabButton2.setSelected(true);
			tabButton3.setSelected(false);
			tabButton4.setSelected(false);
			tabButton5.setSelected(false);
		} else if (selectedTab == 9) {
			tabButton1.setSelected(false);
			tabButton2.setSelected(false);
			tabButton3.setSelected(true);
			tabButton4.setSelected(false);
			tabButton5.setSelected(false);
		} else if (selectedTab == 10) {
			tabButton1.setSelected(false);
			tabButton2.setSelected(false);
			tabButton3.setSelected(false);
			tabButton4.setSelected(true);
			tabButton5.setSelected(false);
		} else if (selectedTab == 11) {
			tabButton1.setSelected(false);
			tabButton2.setSelected(false);
			tabButton3.setSelected(false);
			tabButton4.setSelected(false);
			tabButton5.setSelected(true);
		} else {
			tabButton1.setSelected(true);
			tabButton2.setSelected(false);
			tabButton3.setSelected(false);
			tabButton4.setSelected(false);
			tabButton5.setSelected(false);
		}
	}

	public int getSelectedTab() {
		return selectedTab;
	}

	/**
	 * Only stores the id; the bar shows it on the next selectTab or updateLayout.
	 */
	public void setSelectedTab(int id) {
		selectedTab = id;
	}

	@Override
	public void saveState() {

	}

	@Override
	public void restoreState() {

	}
}
