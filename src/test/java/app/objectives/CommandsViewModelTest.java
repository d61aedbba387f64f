/*
 * Feeds an occupancy config holding a people count and per-count values into
 * ObjectivesConfigService. It then checks that CommandsViewModel's history data pairs the chosen
 * energy filter with the value for the gateway's people count, both after an update and after a
 * filter change.
 */
package app.objectives;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.protocol.OccupancyState;
import app.repository.LocaleProvider;
import app.repository.ObjectivesFilterViewModel;
import ch.dalranex.esmartlive.model.HistoryVisibility;
import ch.dalranex.esmartlive.model.ObjectivesConfigService;
import ch.dalranex.esmartlive.newui.gui.EnergyFilter;

@RunWith(RobolectricTestRunner.class)
public class CommandsViewModelTest {

    @Test
    public void historyDataHoldsTheHouseholdValueOfTheFilterForTheGatewaysPeopleCount() throws Exception {
        ObjectivesConfigService service = new ObjectivesConfigService();
        CommandsViewModel viewModel = new CommandsViewModel(new LocaleProvider(RuntimeEnvironment.getApplication()),
                new ObjectivesFilterViewModel(new LocaleProvider(RuntimeEnvironment.getApplication()), service, new HistoryVisibility()));
        // An observer keeps the LiveData active, so getValue returns computed values instead of
        // staying empty.
        viewModel.getHistoryData().observeForever(value -> { });
        viewModel.setEnergyFilter(EnergyFilter.Electricity);

        // A people count of 0 stands for "not set" and becomes 4.
        service.updateObjectivesConfig(new OccupancyState(new JSONObject("{\"selected_number_people\":0,"
                + "\"electricity\":[{\"people\":2,\"value\":1500},{\"people\":4,\"value\":2800}],"
                + "\"hotwater\":[{\"people\":4,\"value\":90}]}")));
        // Runs the main-looper tasks that the config update posted, so the history data holds the
        // new value before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        HistoryData data = (HistoryData) viewModel.getHistoryData().getValue();
        assertEquals(EnergyFilter.Electricity, data.getFilter());
        // The count becomes 4, and the electricity entry for 4 people is 2800, not the 1500 for 2
        // people.
        assertEquals(2800, data.getIndex());

        // No idle follows this call, so the hot water value for 4 people, 90, must already be set
        // when selectFilter returns.
        viewModel.selectFilter(EnergyFilter.HotWater);
        assertEquals(90, ((HistoryData) viewModel.getHistoryData().getValue()).getIndex());
    }
}
