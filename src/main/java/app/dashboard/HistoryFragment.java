/*
 * Shows a history graph of energy use, driven by three spinners: energy type, period and
 * comparison mode. Each spinner's listener stores its position in an index field and pushes the
 * matching source, period, unit or compare mode into the HistoGraphView, then redraws it. Changing
 * the period swaps the comparison spinner's entries for that period. The three indexes are kept in
 * a static Bundle through saveState and restoreState, so they outlive this fragment instance. The
 * root view is inflated once and reused on later onCreateView calls.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.oldui.gui.PowerButton;
import ch.dalranex.esmartlive.oldui.gui.graph.HistoGraphView;

import app.res2.MenuResIds;
import app.res2.R;

import app.energy.stats.EnergyStatistics;
import app.energy.stats.EnergyType;
import app.energy.stats.TimeUnit;
import app.energy.stats.Unit;

public class HistoryFragment extends SavedStateFragment {
	/**
	 * Static, so it is shared by every instance and survives fragment recreation until
	 * resetSavedState replaces it with an empty Bundle.
	 */
	private static Bundle savedState = new Bundle();
	private View mRoot;
	private HistoGraphView mGraph;
	private Spinner mSpinnerComparison;
	private Spinner mSpinnerPeriod;
	private Spinner mSpinnerType;
	private int mIndexHistoryPeriod;
	private int mIndexHistoryComparison;
	private int mIndexHistoryType;
	private PowerButton mPowerButton;
	/**
	 * Set on the first comparison pick and never cleared, so from then on every period change
	 * resets the comparison to index 0.
	 */
	private boolean comparaisonTouched;

	/**
	 * Indexed directly by the type spinner position, so the history_types entries must keep this
	 * length and order; position 4 reads HOT_WATER again, but in litres.
	 */
	private EnergyType[] consumptionTypes = new EnergyType[] {
			EnergyType.GLOBAL_POWER, EnergyType.ELECTRICITY,
			EnergyType.HOT_WATER, EnergyType.HEATING,
			EnergyType.HOT_WATER };

	/**
	 * Indexed by the period spinner position: 0 HOUR up to 4 YEAR.
	 */
	private TimeUnit[] periods = new TimeUnit[] { TimeUnit.HOUR,
			TimeUnit.DAY, TimeUnit.WEEK, TimeUnit.MONTH, TimeUnit.YEAR };

	/**
	 * Create a new instance of this fragment.
	 */
	public synchronized static HistoryFragment newInstance() {
		return new HistoryFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cached root is built once; the else branch only refreshes the views that are already
		// wired.
		if (mRoot == null) {
			mRoot = inflater.inflate(R.layout.fragment_history, container, false);

			mSpinnerType = (Spinner) mRoot.findViewById(R.id.spinnerType);
			if (getActivity() != null) {
				ArrayAdapter<CharSequence> adapterSwitches = ArrayAdapter
						.createFromResource(getActivity(),
								MenuResIds.history_types,
                                R.layout.spinner_list_item);
				adapterSwitches
						.setDropDownViewResource(R.layout.spinner_list_item_checkable);
				mSpinnerType.setAdapter(adapterSwitches);
				// Restores the index, which may come from restoreState, before the listener is
				// attached.
				mSpinnerType.setSelection(mIndexHistoryType);
				// These listeners use mPowerButton and mGraph, which are looked up only at the end
				// of this block, so both must be set before any selection callback runs.
				mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View arg1, int pos, long arg3) {
						mIndexHistoryType = pos;
						mGraph.setSource(consumptionTypes[mIndexHistoryType]);
						// The period is re-applied so the graph gets both settings even when only
						// the type changed.
						mGraph.setPeriod(periods[mIndexHistoryPeriod]);

						if (pos == 0) { // GLOBAL_POWER
							mPowerButton.setUnit(PowerButton.Unit.Watts);
							mPowerButton.bindNode(null, 0);
							mGraph.setUnit(Unit.WH);
						} else if (pos == 1) { // ELECTRICITY
							mPowerButton.setUnit(PowerButton.Unit.Watts);
							mPowerButton.bindNode(1, 0);
							mGraph.setUnit(Unit.WH);
						} else if (pos == 2) { // HOT_WATER
							mPowerButton.setUnit(PowerButton.Unit.Watts);
							mPowerButton.bindNode(3, 0);
							mGraph.setUnit(Unit.WH);
						} else if (pos == 3) { // HEATING
							mPowerButton.setUnit(PowerButton.Unit.Watts);
							mPowerButton.bindNode(2, 0);
							mGraph.setUnit(Unit.WH);
						} else { // HOT_WATER in litres
							mPowerButton.setUnit(PowerButton.Unit.Litres);
							mPowerButton.bindNode(3, 0);
							mGraph.setUnit(Unit.LITER);
						}
						// A type change keeps the current comparison index; it only re-applies it
						// and redraws.
						updateGraphComparison();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}

				});
			}

			mSpinnerPeriod = (Spinner) mRoot.findViewById(R.id.spinnerPeriod);
			ArrayAdapter<CharSequence> adapterSwitches = ArrayAdapter
					.createFromResource(getActivity(), MenuResIds.history_periods,
                            R.layout.spinner_list_item);
			adapterSwitches
					.setDropDownViewResource(R.layout.spinner_list_item_checkable);
			mSpinnerPeriod.setAdapter(adapterSwitches);
			mSpinnerPeriod.setSelection(mIndexHistoryPeriod);

			mSpinnerPeriod
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
												   View arg1, int pos, long arg3) {
							mIndexHistoryPeriod = pos;

							// Runs before setPeriod so that the comparison choices and index
							// already match the new period when the graph is updated.
							refreshComparisonAdapter();

							mGraph.setPeriod(periods[mIndexHistoryPeriod]);

							updateGraphComparison();
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

			mSpinnerComparison = (Spinner) mRoot.findViewById(R.id.spinnerComparison);
			// Starts with the hour list, which matches period index 0; refreshComparisonAdapter
			// swaps it when the period changes.
			adapterSwitches = ArrayAdapter.createFromResource(getActivity(),
					MenuResIds.comparisons_hour,
                    R.layout.spinner_list_item);
			adapterSwitches
					.setDropDownViewResource(R.layout.spinner_list_item_checkable);
			mSpinnerComparison.setAdapter(adapterSwitches);
			mSpinnerComparison.setSelection(mIndexHistoryComparison);

			mSpinnerComparison
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
												   View arg1, int pos, long arg3) {
							comparaisonTouched = true;
							mIndexHistoryComparison = pos;
							updateGraphComparison();
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

			mPowerButton = (PowerButton) mRoot.findViewById(R.id.powerButton);
			mGraph = (HistoGraphView) mRoot.findViewById(R.id.histoGraphView);
		} else {
			// On a reused view the spinners keep their state, so only the live value and the
			// graph's compare mode are refreshed.
			mPowerButton.refreshValue();
			updateGraphComparison();
		}

		return mRoot;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mRoot != null) {
			// A View can have only one parent, so the cached root is detached here to be added
			// again on the next onCreateView.
			ViewGroup parent = (ViewGroup) mRoot.getParent();
			if (parent != null) {
				parent.removeView(mRoot);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ESmartLiveApplication.getServiceController().logScreenView(getActivity(), "History Fragment");
	}

	/**
	 * Maps the comparison index to a compare mode: 0 gives NO_COMP, 1 gives PERIODE_1, and any
	 * other value, e.g. 2, gives PERIODE_2. invalidate then makes the graph redraw.
	 */
	private void updateGraphComparison() {
		if (mIndexHistoryComparison == 0) {
			mGraph.setDisplayMode(EnergyStatistics.CompareMode.NO_COMP);
		} else if (mIndexHistoryComparison == 1) {
			mGraph.setDisplayMode(EnergyStatistics.CompareMode.PERIODE_1);
		} else {
			mGraph.setDisplayMode(EnergyStatistics.CompareMode.PERIODE_2);
		}
		mGraph.invalidate();
	}

	/**
	 * Builds the comparison entries for the current period index, e.g. period 2 (WEEK) loads
	 * comparisons_week. Any index of 4 or more falls through to the year list.
	 */
	private void refreshComparisonAdapter() {
		if (comparaisonTouched) {
			mIndexHistoryComparison = 0;
		}
		// Without a getActivity() value the old adapter stays, though the index may already have been reset
		// above.
		if (getActivity() != null) {
			ArrayAdapter<CharSequence> adapterSwitches;
			if (mIndexHistoryPeriod == 0) { // HOUR
				adapterSwitches = ArrayAdapter.createFromResource(
						getActivity(),
						MenuResIds.comparisons_hour,
                        R.layout.spinner_list_item);
			} else if (mIndexHistoryPeriod == 1) { // DAY
				adapterSwitches = ArrayAdapter.createFromResource(
						getActivity(),
						MenuResIds.comparisons_day,
                        R.layout.spinner_list_item);
			} else if (mIndexHistoryPeriod == 2) { // WEEK
				adapterSwitches = ArrayAdapter.createFromResource(
						getActivity(),
						MenuResIds.comparisons_week,
                        R.layout.spinner_list_item);
			} else if (mIndexHistoryPeriod == 3) { // MONTH
				adapterSwitches = ArrayAdapter.createFromResource(
						getActivity(),
						MenuResIds.comparisons_month,
                        R.layout.spinner_list_item);
			} else {
				adapterSwitches = ArrayAdapter.createFromResource(
						getActivity(),
						MenuResIds.comparisons_year,
                        R.layout.spinner_list_item);
			}
			adapterSwitches.setDropDownViewResource(R.layout.spinner_list_item_checkable);
			mSpinnerComparison.setAdapter(adapterSwitches);
			// Keeps the stored index, which stays unchanged if the user never touched the
			// comparison spinner.
			mSpinnerComparison.setSelection(mIndexHistoryComparison);
		}
	}

	public static void resetSavedState() {
		savedState = new Bundle();
	}

	@Override
	public void saveState() {
		// The key names must match those read in restoreState.
		savedState.putInt("mIndexHistoryType", mIndexHistoryType);
		savedState.putInt("mIndexHistoryPeriod", mIndexHistoryPeriod);
		savedState.putInt("mIndexHistoryComparison", mIndexHistoryComparison);
	}

	@Override
	public void restoreState() {
        mIndexHistoryType = savedState.getInt("mIndexHistoryType", 0);
		// Bundle.getInt returns 0 for a missing key, so an empty saved state selects the first
		// period and no comparison.
		mIndexHistoryPeriod = savedState.getInt("mIndexHistoryPeriod");
		mIndexHistoryComparison = savedState.getInt("mIndexHistoryComparison");
		// Before the view exists the spinners are null; the indexes are then applied by
		// setSelection in onCreateView.
		if (mSpinnerType != null)
			mSpinnerType.setSelection(mIndexHistoryType);
		if (mSpinnerPeriod != null)
			mSpinnerPeriod.setSelection(mIndexHistoryPeriod);
		if (mSpinnerComparison != null)
			mSpinnerComparison.setSelection(mIndexHistoryComparison);
	}
}
