/*
 * Screen that lists the climate regulation modes through a ClimateModeAdapter. Tapping a mode
 * sends it as a tablet operation over the connection helper and logs it. The fragment observes the
 * activity-scoped ClimateRegulationListViewModel and reloads the adapter whenever the visible
 * modes change. The injected screenController is stopped or started according to the list's scroll
 * state.
 */
package app.temperatures.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;
import ch.dalranex.esmartlive.newui.gui.StartStopGroup;
import ch.dalranex.esmartlive.newui.ui.climate.ClimateRegulationListViewModel;

import app.res2.StringValueIds;

import app.protocol.MessageType;
import app.protocol.MessageType2;

import java.util.ArrayList;

public class TemperaturesFragment extends HiltBaseFragment {
    /**
     * Package-private so that TemperaturesInjector can assign it during injection, which happens
     * on the first attach.
     */
    StartStopGroup screenController;

    private ClimateRegulationListViewModel viewModel;
    private ClimateModeAdapter adapter2;

    /**
     * Static and independent of fragment state, so it can be passed to the adapter as a method
     * reference.
     */
    private static void sendModeRequest(ClimateRegulationModeType type) {
        ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.tabletOperation, MessageType2.climateRegulationMode, type);
        ESmartLiveApplication.getServiceController().logClimateRegulation(type);
    }

    /**
     * The adapter reads the modes again from TabletConfig, and the observed list is not passed on
     * to it.
     */
    private void updateModes(ArrayList list) {
        adapter2.reloadModes();
    }

    public static TemperaturesFragment newInstance() {
        return new TemperaturesFragment();
    }

    /**
     * The value here is a RecyclerView scroll state. 0 (idle) stops every controller, 1 (dragging)
     * starts them, and 2 (settling) changes nothing.
     */
    private void onPageSelected(int position) {
        if (position == 0) {
            screenController.stopAll();
        } else if (position == 1) {
            screenController.startAll();
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter is created once and then reused. Its compact width is fixed by isLandscape
        // at that first call.
        if (adapter2 == null) {
            adapter2 = new ClimateModeAdapter(TemperaturesFragment::sendModeRequest, isLandscape());
        }
        return adapter2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = createHeader();
        viewModel.getVisibleModes().observe(getViewLifecycleOwner(), modes -> updateModes((ArrayList) modes));
    }

    @Override
    public ClimateRegulationListViewModel createHeader() {
        // Scoped to the activity, so every call, including the one in onCreateView, returns the
        // same view model that the activity's other fragments share.
        return (ClimateRegulationListViewModel) new ViewModelProvider(getActivity()).get(ClimateRegulationListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onPageSelected(newState);
            }
        });

        createHeader().setLoading(false);

        return view;
    }

    @Override
    public String getFooterTitle() {
        return "TemperaturesScreen";
    }

    @Override
    public String getSubtitle() {
        return getString(StringValueIds.climate_regulation);
    }
}
