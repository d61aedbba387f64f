/*
 * Shows a consumption objective as an ObjectiveProgressBarView filled with the maximum, consumed
 * and target values from SummaryData, plus a check icon that is selected while consumption is at
 * or below the target. summaryType picks the meter that updateProgress reads. showEnergy and
 * showVolume each set the gradient, title, type and unit, then refresh. The view starts in energy
 * mode, subscribes to SummaryData while attached, and refreshes on each change.
 */
package ch.dalranex.esmartlive.oldui.gui.objective;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ch.dalranex.esmartlive.R;
import ch.dalranex.esmartlive.model.SummaryData;
import ch.dalranex.esmartlive.model.UnitFormatter;
import ch.dalranex.esmartlive.model.listeners.SummaryDataListener;

import app.protocol.MeterType;

public class ObjectiveView extends LinearLayout implements SummaryDataListener
{
	private ObjectiveProgressBarView progressBar;
	private ObjectiveCheckImageView checkIcon;
	private UnitFormatter unitFormatter;
	/**
	 * showEnergy sets 1 and showVolume sets 2; updateProgress reads electricity for 1 and water
	 * for any other value.
	 */
	private int summaryType;

	public ObjectiveView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context)
	{
		View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.l_objective_view, this, true);

		progressBar = (ObjectiveProgressBarView) v.findViewById(R.id.progressBar);
		progressBar.setTitle(context.getString(R.string.title_text_consumed_consumption));

		checkIcon = (ObjectiveCheckImageView) v.findViewById(R.id.check);

		unitFormatter = new UnitFormatter(context);
		showEnergy();
	}

	private void updateProgress()
	{
		final int maxValue = SummaryData.getObjectiveMax(summaryType == 1 ? MeterType.electricity : MeterType.water);
		final int consommation = SummaryData.getObjectiveConsumed(summaryType == 1 ? MeterType.electricity : MeterType.water);
		final int target = SummaryData.getObjectiveTarget(summaryType == 1 ? MeterType.electricity : MeterType.water);

		// setValues clamps consumed and target into 0..max, but the check uses the unclamped
		// value. With max 100, consumed 120 and target 80, the bar is full, the marker sits at 80
		// and the check is not selected.
		progressBar.setValues(maxValue, consommation, target);
		// Reaching the target exactly still counts as met.
		checkIcon.setSelected(consommation <= target);
	}

	private void setUnit(UnitKind unit)
	{
		// get the current unit
		String unitString = "";

		if(unit.equals(UnitKind.ENERGY_UNIT))
		{ unitString = unitFormatter.formatUnit(UnitFormatter.UNIT.ENERGY_KILOWATT_HOUR, UnitFormatter.MODE.SHORT); }
		else if(unit.equals(UnitKind.VOLUME_UNIT))
		{ unitString = unitFormatter.formatUnit(UnitFormatter.UNIT.VOLUME_LITER, UnitFormatter.MODE.LONG); }

		progressBar.setUnit(unitString);

		// The bar's setUnit does not redraw, but setValues in updateProgress invalidates the bar,
		// so the new unit text appears.
		updateProgress();

		invalidate();
	}

	public void showEnergy()
	{
		// Start and end colors of the consumed-part gradient, given as ARGB ints.
		progressBar.setGradientColors(0xffffea78, 0xffffd701);
		progressBar.setTitle(getContext().getString(R.string.title_text_consumed_consumption));
		summaryType = 1;
		setUnit(UnitKind.ENERGY_UNIT);
	}

	public void showVolume()
	{
		progressBar.setGradientColors(0xff80d5ff, 0xff0178eb);
		progressBar.setTitle(getContext().getString(R.string.title_text_consumed_volume));
		summaryType = 2;
		setUnit(UnitKind.VOLUME_UNIT);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Subscribed only while attached, and removed before detaching, so changes are ignored
		// while off screen.
		SummaryData.setListener(this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		SummaryData.removeListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void onSummaryDataChanged()
	{ updateProgress(); }

	public enum UnitKind
	{
		ENERGY_UNIT,
		VOLUME_UNIT
	}
}
