/*
 * Feeds ValneViaViewModel two FilterTypeItems in turn, a hot water item with no sub-items and a
 * heating/cooling item with heating and cooling sub-items, and checks its selected-type flag after
 * the second pick.
 */
package app.valnevia;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.chart.MeterRef;
import app.repository.LocaleProvider;
import ch.dalranex.esmartlive.HostApplication;
import ch.dalranex.esmartlive.newui.model.valnevia.FilterTypeItem;

/** The energy history's type filter: picking the heating/cooling item, with its two sub types, after another item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ValneViaViewModelTest {

    @Test
    public void theCombinedItemPickedAfterAnotherShowsItsSubTypes() {
        LocaleProvider locale = new LocaleProvider(RuntimeEnvironment.getApplication());
        // Null is passed as the second constructor argument.
        ValneViaViewModel viewModel = new ValneViaViewModel(locale, null);
        // An observer keeps the LiveData active, so its value is kept up to date.
        viewModel.isSelectedType().observeForever(selected -> { });
        FilterTypeItem hotWater = new FilterTypeItem(locale, new MeterRef(MeterRef.MeterType.HOT_WATER), "Hot water", 0, 0, false, Collections.emptyList());
        FilterTypeItem heatingCooling = new FilterTypeItem(locale, new MeterRef(MeterRef.MeterType.HEATING_COOLING), "Heating/cooling", 0, 0, false,
                Arrays.asList(new FilterTypeItem(locale, new MeterRef(MeterRef.MeterType.HEATING), "Heating", 0, 0, true, Collections.emptyList()),
                        new FilterTypeItem(locale, new MeterRef(MeterRef.MeterType.COOLING), "Cooling", 0, 0, true, Collections.emptyList())));

        // Picking the hot water item first puts the model in the "after another item" state the
        // test names.
        viewModel.selectFilterType(hotWater);
        viewModel.selectFilterType(heatingCooling);

        // After the switch to the item with sub-items, the flag reads true.
        assertEquals(Boolean.TRUE, viewModel.isSelectedType().getValue());
    }
}
