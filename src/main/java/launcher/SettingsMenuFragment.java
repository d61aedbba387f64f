/*
 * Shows the settings menu in the footer panel: a grid of items from the activity-scoped
 * ScreenLauncherMenuViewModel, plus a title naming the connected device. onItemClick dispatches
 * each tap by item id. Most ids pop this menu off the back stack and then open a screen in the
 * main panel, while the screen-saver and door ids swap another menu into the footer on top of this
 * one. onResume and onPause publish SCREEN_LAUNCHER_EXPANDED and SCREEN_LAUNCHER_COLLAPSED to
 * FooterViewModel and attach or detach the click and tablet-config listeners.
 */
package launcher;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.model.xmpp.ConnectedDevice;
import ch.dalranex.esmartlive.newui.model.SimpleListItem;
import ch.dalranex.esmartlive.newui.ui.common.DoorMenuFragment;
import ch.dalranex.esmartlive.newui.ui.common.FooterViewModel;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;
import ch.dalranex.esmartlive.newui.ui.common.ScreenMarker;
import ch.dalranex.esmartlive.newui.ui.common.ScreenSaverMenuFragment;

import app.res2.DimensStyleIds;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import app.bindings.FragmentUtils;
import app.bindings.Navigator;
import app.buildings.BuildingManagementFragment;
import app.news.NewsFeedFragment;
import notifications.NotificationsFragment;
import community.CommunityLifeFragment;

import java.util.ArrayList;
import java.util.Locale;

public class SettingsMenuFragment extends HiltCommonFragment implements
        ScreenMarker,
        ScreenLauncherMenuAdapter.OnItemClickListener,
        ConfigListener {

    private ScreenLauncherMenuViewModel menuViewModel;
    private FooterViewModel screenStateViewModel;

    private ScreenLauncherMenuAdapter menuAdapter;
    private RecyclerView menuRecycler;
    private TextView titleText;
    /**
     * Set from the configuration in onCreateView and read by applyMargins, so it reflects the
     * orientation at view creation.
     */
    private boolean landscape2;

    public static SettingsMenuFragment newInstance() {
        return new SettingsMenuFragment();
    }

    /**
     * The two-argument form sets no custom pop animations, so only entering and leaving the footer
     * menu are animated.
     */
    private void applyMargins(FragmentTransaction transaction) {
        if (landscape2) {
            transaction.setCustomAnimations(DimensStyleIds.landscape_start_enter, DimensStyleIds.landscape_start_exit);
        } else {
            transaction.setCustomAnimations(DimensStyleIds.landscape_end_enter, DimensStyleIds.landscape_end_exit);
        }
    }

    /**
     * popBackStack is queued, so calling it before a new commit pops this menu's entry first
     * rather than the screen about to be opened.
     */
    private void dismissMenu() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Like the other main-panel openers here, it returns early when the tag is already shown;
     * otherwise it replaces the main panel's content and adds a back-stack entry.
     */
    private void showBuildingManagement() {
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "BuildingManagementFragment")) {
            return;
        }

        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(IdResIds.main_panel, BuildingManagementFragment.getInstance2(), "BuildingManagementFragment")
                .addToBackStack(null)
                .commit();
    }

    private void showCommunityLife() {
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "CommunityLifeFragment")) {
            return;
        }

        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(IdResIds.main_panel, CommunityLifeFragment.newInstance(), "CommunityLifeFragment")
                .addToBackStack(null)
                .commit();
    }

    /**
     * Both calls need a non-null activity: the connections screen is started first, then the
     * hosting activity is finished.
     */
    private void logout() {
        Navigator.openConnections(getActivity(), false);
        getActivity().finish();
    }

    private void openHome() {
        Navigator.showMessagesPostIt(getActivity());
    }

    private void showNewsFeed() {
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "NewsFeedFragment")) {
            return;
        }

        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(IdResIds.main_panel, NewsFeedFragment.newInstance(), "NewsFeedFragment")
                .addToBackStack(null)
                .commit();
    }

    private void showNotifications() {
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "NotificationsFragment")) {
            return;
        }

        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(IdResIds.main_panel, NotificationsFragment.newInstance(null), "NotificationsFragment")
                .addToBackStack(null)
                .commit();
    }

    private void updateItems(ArrayList items) {
        updateMenuItems(items);
    }

    /**
     * Null emissions are ignored and the previous title stays.
     */
    private void updateDeviceName(ConnectedDevice connectedDevice) {
        if (connectedDevice == null) {
            return;
        }
        updateTitle(connectedDevice.name);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        menuViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(ScreenLauncherMenuViewModel.class);
        // Observers on the view lifecycle deliver values only after it has started, so menuAdapter
        // from onCreateView is ready when updateItems runs.
        menuViewModel.getMenuItems().observe(getViewLifecycleOwner(), o -> updateItems((ArrayList) o));
        // Activity-scoped, so the state set in onResume and onPause is visible to other fragments
        // of the same activity.
        screenStateViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(FooterViewModel.class);

        // Keeps the title in step with later device-name changes; onCreateView has already set it
        // from the stored name.
        ESmartLiveApplication.getXmppSharePreferences(getActivity()).getConnectedDeviceNameChanged().observe(getViewLifecycleOwner(), o -> updateDeviceName((ConnectedDevice) o));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.screen_launcher_menu, container, false);
        titleText = view.findViewById(IdResIds.title);
        updateTitle(ESmartLiveApplication.getXmppSharePreferences(getActivity()).getConnectedDeviceNameParsed());
        menuRecycler = view.findViewById(IdResIds.menu_recycler_view);

        GridLayoutManager gridLayoutManager;
        // Portrait uses 4 columns with reverseLayout true, so the first items are laid out from
        // the bottom edge. Landscape uses 9 columns in normal order.
        gridLayoutManager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, true);
        landscape2 = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape2)
            gridLayoutManager = new GridLayoutManager(getContext(), 9, RecyclerView.VERTICAL, false);

        menuRecycler.setLayoutManager(gridLayoutManager);

        menuAdapter = new ScreenLauncherMenuAdapter(getContext());
        menuRecycler.setAdapter(menuAdapter);

        return view;
    }

    /**
     * Stacks the door menu in the footer over this one without dismissing it, so back returns to
     * this menu.
     */
    private void showOpenDoor() {
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "OpenDoorMenuFragment")) {
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        applyMargins(transaction);
        transaction
                .replace(IdResIds.footer, DoorMenuFragment.newInstance(), "OpenDoorMenuFragment")
                .addToBackStack(null)
                .commit();
    }

    private void showScreenSaver() {
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "ScreenSaverMenuFragment")) {
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        applyMargins(transaction);
        transaction
                .replace(IdResIds.footer, ScreenSaverMenuFragment.newInstance(), "ScreenSaverMenuFragment")
                .addToBackStack(null)
                .commit();
    }

    /**
     * Handles three cases. In AskAlfred mode the title is cleared and hidden. In demo mode it
     * reads connected_to followed by demo_mode. Otherwise it reads connected_to followed by the
     * device name, and a null or empty name gives just the prefix and a trailing space.
     */
    private void updateTitle(String deviceName) {
        if (ESmartLiveApplication.isAskAlfredMode()) {
            titleText.setText("");
            titleText.setVisibility(View.GONE);
        } else if (ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            titleText.setText(String.format(Locale.FRANCE, "%s %s", getString(StringValueIds.connected_to), getString(StringValueIds.demo_mode)));
        } else {
            titleText.setText(String.format(Locale.FRANCE, "%s %s", getString(StringValueIds.connected_to), deviceName == null || deviceName.isEmpty() ? "" : deviceName));
        }
    }

    private void updateMenuItems(ArrayList items) {
        menuAdapter.setItems(items);
    }

    @Override
    public void onItemClick(SimpleListItem clickedButton) {
        // Ids map to actions by number, and unknown ids show a toast. Items that open a main-panel
        // screen or leave the activity dismiss the menu first, while ids 5 and 6 leave it under
        // the next footer menu.
        switch (clickedButton.getId()) {
            case 1://Deconnexion
                dismissMenu();
                logout();
                break;
            case 2://CommunityLife
                dismissMenu();
                showCommunityLife();
                break;
            case 3://Gestion immeuble
                dismissMenu();
                showBuildingManagement();
                break;
            case 4:
                dismissMenu();
                showNotifications();
                break;
            case 5://Screen saver
                showScreenSaver();
                break;
            case 6://Open door
                showOpenDoor();
                break;
            case 7://Open news feed
                dismissMenu();
                showNewsFeed();
                break;
            case 8:
                dismissMenu();
                openHome();
                break;
            default:
                Toast.makeText(getActivity(), "Not implemented yet!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        menuAdapter.clearListener();
        ESmartLiveApplication.getTabletConfig().removeListener(this);
        // Publishing COLLAPSED on pause resets the footer state whenever the menu stops being
        // resumed, whether through back or through a dismissing item.
        screenStateViewModel.setState(PanelState.SCREEN_LAUNCHER_COLLAPSED);
    }

    @Override
    public void onConfigChanged() {
        // Reloads the items from the provider; they reach the adapter through the getMenuItems
        // observer.
        menuViewModel.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        menuAdapter.setListener(this);
        ESmartLiveApplication.getTabletConfig().setListener(this);
        // Paired with onPause, so the footer state reads EXPANDED while this menu is resumed.
        screenStateViewModel.setState(PanelState.SCREEN_LAUNCHER_EXPANDED);
    }
}
