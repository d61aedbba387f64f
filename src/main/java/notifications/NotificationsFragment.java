/*
 * Shows stored push alerts in a single-column list and opens their details. onCreateView builds
 * the binding, list and adapter; onActivityCreated then gets the activity-scoped
 * NotificationsViewModel, observes its alerts into the adapter, refreshes them and handles any
 * alert payload passed in arguments. Between onResume and onPause the fragment listens for adapter
 * taps and for the alerts-changed broadcast, which triggers a reload. Selecting an alert sets it
 * on the view model; in portrait the details fragment also replaces the container.
 */
package notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.model.pushalert.IPushAlert;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;
import ch.dalranex.esmartlive.newui.ui.notifications.NotificationDetailsFragment;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

import app.databinding.ListScreenBinding;

import app.util.PushAlertFormatter;

import java.util.ArrayList;

import app.repository.Resource;

import app.bindings.FragmentUtils;

public class NotificationsFragment extends HiltFragment implements PushAlertAdapter.AlertActionListener {
    private ListScreenBinding binding;
    private PushAlertAdapter adapter;
    private NotificationsViewModel viewModel;
    private BroadcastReceiver updateReceiver;
    private RecyclerView recyclerView;

    /**
     * Static accessor the anonymous receiver uses to reach the current view model.
     */
    static NotificationsViewModel getViewModel(NotificationsFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * The intent's contents are ignored; any delivered broadcast just reloads the list.
     */
    private BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getViewModel(NotificationsFragment.this).reloadAlerts();
            }
        };
    }

    /**
     * Opens the alert passed in via newInstance. With the key present but a null value, getString
     * falls back to "{}".
     */
    private void handlePendingAlert() {
        Bundle args = getArguments();
        if (args == null ||
                args.containsKey("alert_payload") == false) {
            return;
        }
        IPushAlert alert = PushAlertFormatter.parseAlert(args.getString("alert_payload",
                "{}"));
        // On a failed parse the key stays in place, so the next onActivityCreated tries again.
        if (alert == null) {
            return;
        }
        viewModel.selectAlert(alert);
        if (isLandscape() == false) {
            showDetailsFragment();
        }
        // Removing the key keeps a recreated view from reopening the same alert.
        args.remove("alert_payload");
    }

    /**
     * Only SUCCESS updates the list; any other status leaves the current rows as they are.
     */
    private void handleResource(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                adapter.setAlerts((ArrayList)resource.data);
                // An empty or null list clears the selection, so the detail fields fall back to
                // their "-" placeholders and default icon.
                if (resource.data == null || ((ArrayList)resource.data).size() == 0) {
                    viewModel.selectAlert(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Carries the payload in arguments so it survives fragment recreation until handlePendingAlert
     * consumes it.
     */
    public static NotificationsFragment newInstance(String payload) {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        args.putString("alert_payload", payload);
        fragment.setArguments(args);
        return fragment;
    }

    private void registerReceiver2() {
        updateReceiver = createReceiver();
        IntentFilter updateIntentFilter = new IntentFilter();
        updateIntentFilter.addAction("ch.dalranex.esmartlive.intent.action.PUSH_ALERTS_CHANGED");
        // From API 26 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered; older releases use plain registration.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ContextCompat.registerReceiver(getActivity(),
                    updateReceiver,
                    updateIntentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().
                    registerReceiver(updateReceiver, updateIntentFilter);
        }
    }

    /**
     * Adding to the back stack lets Back pop the details and bring the list back.
     */
    private void showDetailsFragment() {
        // Replaces whatever is in the activity's container with a new details fragment, using the tag that
        // onShowDetails checks.
        getActivity().getSupportFragmentManager().beginTransaction().replace(ResourceIds.container,
                        NotificationDetailsFragment.newInstance(),
                        "NotificationDetailsFragment")
                .addToBackStack(null)
                .commit();
    }

    /**
     * Returns early when nothing is registered; an IllegalArgumentException for an unknown
     * receiver is printed and swallowed, and the field is cleared so the next onResume registers
     * anew.
     */
    private void unregisterReceiver2() {
        if (updateReceiver == null) {
            return;
        }
        try {
            getActivity().unregisterReceiver(updateReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        updateReceiver = null;
    }

    @Override
    public void onShowDetails(IPushAlert alert) {
        // While the details fragment is already shown, taps are ignored so repeated taps do not
        // stack copies.
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(),
                "NotificationDetailsFragment")) {
            return;
        }
        viewModel.selectAlert(alert);
        if (isLandscape() == false) {
            showDetailsFragment();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so the view model outlives this fragment's view and is shared
        // with other fragments of that activity that request it.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory)
                .get(NotificationsViewModel.class);
        binding.setViewModel(viewModel);
        // Observing with the view lifecycle removes the observer when the view is destroyed, so a
        // rebuilt view does not add a second one.
        viewModel.getAlerts().observe(getViewLifecycleOwner(), resource -> handleResource((Resource)resource));
        viewModel.refreshAlerts();
        if (getArguments() != null) {
            handlePendingAlert();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, IdResIds.notifications_fragment, container, false);
        // Lets LiveData-backed bindings update while the view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        recyclerView = (RecyclerView) binding.getRoot().findViewById(IdResIds.recyclerview);
        // A one-span grid lays rows out as a vertical list; its orientation also sets the divider
        // direction.
        LinearLayoutManager manager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(manager);
        adapter = new PushAlertAdapter(getContext());
        recyclerView.setAdapter(adapter);
        DividerItemDecoration separator = new DividerItemDecoration(getActivity(), manager.getOrientation());
        separator.setDrawable(ContextCompat.getDrawable(getActivity(), ResourceIdsB.item_decoration));
        recyclerView.addItemDecoration(separator);
        return binding.getRoot();
    }

    @Override
    public void onDelete(IPushAlert alert) {
        viewModel.deleteAlert(alert);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set only while resumed, so taps that arrive while paused reach no
        // listener and are dropped.
        adapter.setListener(this);
        registerReceiver2();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.clearListener();
        // Paired with registration in onResume so each resume registers exactly one receiver.
        unregisterReceiver2();
    }

    @Override
    public String getFooterTitle() {
        return "NotificationsScreen";
    }

    @Override
    public PanelState getInitialState() {
        return PanelState.NONE;
    }

    @Override
    public String getSubtitle() {
        return getString(StringValueIds.notifications_title);
    }

    /**
     * Panel state changes are ignored here.
     */
    @Override
    public void onStateChanged(PanelState state) {
    }
}
