/*
 * Shows temperature regulator nodes in a list fed by an activity-scoped view model. Each node
 * update is copied, optionally extended with a bathroom-heating node and a holiday-mode node
 * according to the tablet configuration, turned into items and handed to the adapter. Scrolling
 * drives the injected controller: dragging starts all its members, and coming to rest stops them.
 */
package app.ui.temperature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.Node;
import ch.dalranex.esmartlive.model.NodeType;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.newui.gui.StartStopGroup;
import ch.dalranex.esmartlive.newui.ui.temperature.TemperatureRegulatorsListViewModel;

import app.res2.StringValueIds;

import java.util.ArrayList;

import nodelist.NodeItemFactory;

import app.scene.tree.TreeAdapter;

public class TemperaturesFragment extends HiltFragmentBase {

    /**
     * Package-private so FragmentFieldInjector can set it during injection; the adapter and scroll
     * handling both read it.
     */
    StartStopGroup controller;

    private TemperatureRegulatorsListViewModel viewModel;

    private void addBathRoomHeatingNode(ArrayList<Node> nodes) {
        if (TabletConfig.isControlHolidayBathroomHeatingOn()
                && ESmartLiveApplication.getNodeTools().select(1) == null
                && TabletConfig.isXmpp130VersionCompatible()) {

            Node node = new Node(getString(StringValueIds.bathRoomHeatingTitle), null, NodeType.BATH_ROOM_HEATING, 1);
            nodes.add(node);
        }
    }

    private void addHolidayModeNode(ArrayList<Node> nodes) {
        if (TabletConfig.isDisplayHolidayModeEnable() && TabletConfig.isXmpp130VersionCompatible()) {
            Node holidayMode = new Node(getString(StringValueIds.holidayModeTitle), null, NodeType.TEMPERATURE_HOLIDAY_MODE, Integer.MAX_VALUE);
            nodes.add(holidayMode);
        }
    }

    private void refreshNodes(ArrayList<Node> nodes) {
        buildNodes(nodes);
    }

    public static TemperaturesFragment newInstance() {
        return new TemperaturesFragment();
    }

    @Override
    public TreeAdapter createAdapter() {
        // Landscape orientation turns on the adapter's quarter-width item sizing.
        return new TemperatureAdapter(NodeItemFactory.createDelegates(), isLandscape(), this.controller);
    }

    @Override
    public String getSubtitle() {
        return getString(StringValueIds.temperaturesSubtitle);
    }

    @Override
    public String getFooterTitle() {
        return "TemperaturesScreen";
    }

    @Override
    public TemperatureRegulatorsListViewModel createHeader() {
        // Scoped to the activity, so the view model and its node data are shared with other users
        // of that activity and outlive this fragment's view.
        return (TemperatureRegulatorsListViewModel) new ViewModelProvider(getActivity()).get(TemperatureRegulatorsListViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = createHeader();
        // Bound to the view lifecycle so updates stop when the view is destroyed; the cast
        // requires the view model to emit an ArrayList.
        viewModel.getNodes().observe(getViewLifecycleOwner(), nodes -> refreshNodes((ArrayList<Node>) nodes));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                handleScrollState(newState);
            }
        });

        return view;
    }

    private void handleScrollState(int newState) {
        switch (newState) {
            // The values follow RecyclerView's scroll states, so state 2 (settling during a fling)
            // is ignored and the controller stays started until scrolling goes idle.
            case 1: // dragging
                controller.startAll();
                break;
            case 0: // idle
                controller.stopAll();
                break;

        }

    }

    private void buildNodes(ArrayList<Node> nodes) {
        // Working on a copy keeps the view model's list unchanged, so repeated updates do not pile
        // up extra bathroom or holiday nodes.
        ArrayList<Node> copy = new ArrayList<>(nodes);
        addBathRoomHeatingNode(copy);
        addHolidayModeNode(copy);
        ((TreeAdapter) getAdapter()).setNodes(NodeItemFactory.createItems(copy));
    }
}
