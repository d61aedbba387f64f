/*
 * Shows the launcher grid of configurable buttons and turns each tap into either a screen change
 * in the activity's main panel or a Navigator call. Buttons come from a fragment-scoped
 * ScreenLauncherViewModel. Visible scenes, weather and the selected web page live in
 * activity-scoped view models shared with other screens, and LiveData observers push their values
 * into ScreenLauncherAdapter. Click, back-stack and tablet-config listeners are attached in
 * onResume and detached in onPause, so taps and config refreshes are handled between those two
 * calls. Panel state changes toggle SettingsMenuFragment in the footer.
 */
package launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.model.screenlauncher.ButtonBase;
import ch.dalranex.esmartlive.model.screenlauncher.ButtonWebpage;
import ch.dalranex.esmartlive.newui.model.weather.WeatherInfo;
import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;
import ch.dalranex.esmartlive.newui.ui.scene.AllScenesListViewModel;
import ch.dalranex.esmartlive.newui.ui.webpages.WebPagesViewModel;

import app.res2.DimensStyleIds;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import app.bindings.FragmentUtils;
import app.bindings.SpacingItemDecoration;
import app.bindings.Navigator;
import app.temperatures.ui.TemperaturesFragment;
import app.valnevia.ValneViaFragment;
import app.news.NewsFeedFragment;
import app.nodes.IndividualCommandsFragment;
import app.repository.Resource;
import app.repository.WebPageRepository;
import app.weather.WeatherFragment;
import app.weather.WeatherViewModel;
import app.webpages.WebPagesListFragment;
import ui.sceneselection.SceneSelectionFragment;

import java.util.ArrayList;
import java.util.List;

public class ScreenLauncherFragment extends HiltBaseFragment implements
        ScreenLauncherAdapter.OnButtonClickListener,
        FragmentManager.OnBackStackChangedListener, ConfigListener {

    private RecyclerView menuRecycler;
    private ScreenLauncherAdapter buttonAdapter;
    /**
     * Activity-scoped and shared with other fragments of the same activity; openWebpage stores the
     * tapped page here before navigating.
     */
    private WebPagesViewModel webPagesViewModel;
    private AllScenesListViewModel allScenesViewModel;
    /**
     * Activity-scoped weather source; updateButtons also reads its current value directly, not
     * only through its observer.
     */
    private WeatherViewModel homeStatusViewModel;
    private ScreenLauncherViewModel launcherViewModel;

    @Override
    public String getFooterTitle() {
        return "ScreenLauncherScreen";
    }

    public static ScreenLauncherFragment newInstance() {
        return new ScreenLauncherFragment();
    }

    /**
     * The four showFragment-based targets are the only handlers that use the tap's reversed flag:
     * this one, web pages, climate regulation and temperature.
     */
    private void showAllScenes(boolean reversed) {
        showFragment(reversed, SceneSelectionFragment.newInstance(), "AllScenesListFragment");
    }

    private void showWebPages(boolean reversed) {
        showFragment(reversed, WebPagesListFragment.newInstance(), "AllWebPagesListFragment");
    }


    private void showClimateRegulation(boolean reversed) {
        showFragment(reversed, TemperaturesFragment.newInstance(), "ClimateRegulationListFragment");
    }

    /**
     * Replaces the main panel's content instead of adding over it, and sets no animations. The tag
     * check returns early when FragmentUtils reports this tag as already shown, so repeated taps
     * don't stack copies on the back stack.
     */
    private void showCommands() {
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "IndividualCommandsFragment"))
            return;
        IndividualCommandsFragment mMoreFragment = IndividualCommandsFragment.newInstance();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(IdResIds.main_panel, mMoreFragment, "IndividualCommandsFragment")
                .addToBackStack(null)
                .commit();
    }


    /**
     * Dispatches on the button's type, and types without a case do nothing. The null-activity
     * check covers every branch, because each one uses the activity's fragment manager or hands
     * the activity to Navigator.
     */
    private void handleButton(ButtonBase clickedButton, boolean reversed) {

        if (getActivity() == null) {
            return;
        }
        switch (clickedButton.type) {
            case AllScenes:
                showAllScenes(reversed);
                break;
            case Temperature:
                showTemperature(reversed);
                break;
            case ClimateRegulation:
                showClimateRegulation(reversed);
                break;
            case PowerButton:
                showValneVia();
                break;
            case CommandAndConsumption:
                showCommands();
                break;
            case Weather:
                showWeather();
                break;
            case NewsRts:
                openNewsFeed();
                break;
            case Webpage:
                // The cast depends on Webpage-typed buttons being ButtonWebpage instances; any
                // other subclass with this type would throw ClassCastException.
                openWebpage((ButtonWebpage) clickedButton);
                break;
            case Message:
                openMessage();
                break;
            case Callaren:
                openCallaren();
                break;
            case Objectif:
                openObjective();
                break;
            case Webpages:
                showWebPages(reversed);
                break;
            case PublicTransport:
                openPublicTransport();
                break;
            case ScenesConf:
                openScenesConf();
                break;
            case Ticketing:
                openTicketing();
                break;
        }

    }

    private void openMessage() {
        Navigator.showMessagesPostIt(getActivity());
    }

    private void openNewsFeed() {
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "NewsFeedFragment")) {
            return;
        }
        NewsFeedFragment mNewsFragment = NewsFeedFragment.newInstance();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(IdResIds.main_panel, mNewsFragment, "NewsFeedFragment")
                .addToBackStack(null)
                .commit();
    }

    private void openObjective() {
        Navigator.showObjectives(getActivity());
    }

    private void showValneVia() {
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "ValneViaFragment")) {
            return;
        }
        ValneViaFragment mValneViaFragment = ValneViaFragment.newInstance();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(IdResIds.main_panel, mValneViaFragment, "ValneViaFragment")
                .addToBackStack(null)
                .commit();
    }

    private void openPublicTransport() {
        Navigator.showPublicTransport(getActivity());
    }

    private void openScenesConf() {
        Navigator.showScenesConfiguration(getActivity());
    }

    /**
     * Uses the TemperaturesFragment from app.ui.temperature, not the app.temperatures.ui one
     * imported for climate regulation, and shows it under its own tag.
     */
    private void showTemperature(boolean reversed) {
        showFragment(reversed, app.ui.temperature.TemperaturesFragment.newInstance(), "TemperatureRegulatorsListFragment");
    }

    private void openTicketing() {
        Navigator.showTicketing(getActivity());
    }

    private void openCallaren() {
        Navigator.showCallarenHistory(getActivity());
    }

    private void showWeather() {
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "WeatherForecastFragment")) {
            return;
        }
        WeatherFragment mWeatherFragment = WeatherFragment.newInstance();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(IdResIds.main_panel, mWeatherFragment, "WeatherForecastFragment")
                .addToBackStack(null)
                .commit();
    }

    /**
     * The page is converted by WebPageRepository and stored in the shared view model before the
     * web page screen is opened.
     */
    private void openWebpage(ButtonWebpage webpage) {
        webPagesViewModel.selectPage(WebPageRepository.toWebPage(webpage));
        Navigator.showWebPage(getActivity(), false);
    }

    private void applyWeather(Resource<WeatherInfo> resource) {
        applyWeatherInfo(resource);
    }

    /**
     * A null resource or null data leaves the adapter untouched, so an emission without data does
     * not overwrite the weather it already has.
     */
    private void applyWeatherInfo(Resource<WeatherInfo> resource) {
        if (resource == null || resource.data == null)
            return;
        buttonAdapter.updateWeather(resource.data);
    }

    /**
     * Scenes are fetched synchronously from the application's scenes repository, so a new button
     * list is paired with current scenes even before visibleScenes emits. The weather view model's
     * current value is then applied again to the rebuilt buttons.
     */
    private void updateButtons(ArrayList<ButtonBase> buttons) {
        buttonAdapter.setButtons(buttons, ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes());
        applyWeatherInfo((Resource<WeatherInfo>) homeStatusViewModel.getWeather().getValue());
    }

    /**
     * Later visibleScenes emissions replace only the scenes and leave the button list set by
     * updateButtons.
     */
    private void updateItems(List scenes) {
        buttonAdapter.setScenes(scenes);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment-scoped, so each launcher instance gets its own list; getButtons2 loads and sets
        // the buttons right away.
        launcherViewModel = ViewModelProviders.of(this).get(ScreenLauncherViewModel.class);
        // Observers bound to the view lifecycle receive values only once it is started. By then
        // every view model field below is assigned, so updateButtons can read homeStatusViewModel.
        launcherViewModel.getButtons2().observe(getViewLifecycleOwner(), o -> updateButtons((ArrayList<ButtonBase>) o));

        // Activity-scoped view models are shared with other screens of the same activity; the two
        // below are built through the injected viewModelFactory.
        allScenesViewModel = ViewModelProviders.of(requireActivity()).get(AllScenesListViewModel.class);
        allScenesViewModel.visibleScenes.observe(getViewLifecycleOwner(), o -> updateItems((List) o));

        homeStatusViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(WeatherViewModel.class);
        homeStatusViewModel.getWeather().observe(getViewLifecycleOwner(), o -> applyWeather((Resource<WeatherInfo>) o));

        webPagesViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(WebPagesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView runs before onActivityCreated, so buttonAdapter exists before any observer
        // can call into it.
        View view = inflater.inflate(ResourceIds.screen_launcher, container, false);

        menuRecycler = view.findViewById(IdResIds.recycler_view);
        GridLayoutManager gridLayoutManager;
        // Portrait uses two columns scrolling vertically; landscape replaces this with two rows
        // scrolling horizontally.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);

        if (isLandscape())
            gridLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);

        menuRecycler.setLayoutManager(gridLayoutManager);

        SpacingItemDecoration itemOffsetDecoration = new SpacingItemDecoration(1);
        menuRecycler.addItemDecoration(itemOffsetDecoration);

        buttonAdapter = new ScreenLauncherAdapter(getContext(), isLandscape());
        menuRecycler.setAdapter(buttonAdapter);


        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the click listener while paused keeps taps from starting transactions when the
        // fragment is not resumed; onResume sets it again.
        buttonAdapter.clearListener();
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(this);
        ESmartLiveApplication.getTabletConfig().removeListener(this);
    }

    @Override
    public void onConfigChanged() {
        // Reloads, filters and re-sorts the buttons; the result reaches updateButtons through the
        // buttons observer.
        launcherViewModel.refresh();
    }

    @Override
    public void onClick(ButtonBase button, boolean reversed) {
        handleButton(button, reversed);
    }

    @Override
    public void onResume() {
        super.onResume();
        buttonAdapter.setListener(this);
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Tablet config changes arrive in onConfigChanged, which refreshes the button list.
        ESmartLiveApplication.getTabletConfig().setListener(this);
    }

    @Override
    public String getSubtitle() {
        return getString(StringValueIds.main_menu);
    }

    @Override
    public void onBackStackChanged() {
        if (getActivity().getSupportFragmentManager() == null) {
            return;
        }
        // Back-stack changes fire on both pushes and pops. When the launcher is again the fragment
        // found in the main panel, the adapter restores its selection.
        Fragment activeFragment = getActivity().getSupportFragmentManager().findFragmentById(IdResIds.main_panel);
        if (activeFragment instanceof ScreenLauncherFragment) {
            buttonAdapter.restoreSelection();
        }
    }

    /**
     * Stores the flag in the new fragment's arguments under mShowListOnTheStartSide and attaches
     * animations for the current orientation. The caller still has to add the fragment and commit.
     * showFragment passes in a flag it has already inverted.
     */
    private FragmentTransaction buildTransaction(boolean reversed, BaseFooterActivity f) {
        Bundle args = new Bundle();
        args.putBoolean("mShowListOnTheStartSide", reversed);
        f.setArguments(args);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (isLandscape()) {
            applyLandscapeMargins(reversed, transaction);
        } else {
            applyPortraitMargins(reversed, transaction);
        }
        return transaction;
    }

    @Override
    public PanelState getInitialState() {
        // The panel starts collapsed, the same state SettingsMenuFragment sets when it pauses.
        return PanelState.SCREEN_LAUNCHER_COLLAPSED;
    }

    /**
     * True uses the start-side enter/exit pair and false the end-side pair. The same pair is
     * reused for the pop direction, so going back replays those animations.
     */
    private void applyLandscapeMargins(boolean reversed, FragmentTransaction transaction) {
        if (reversed) {
            transaction.setCustomAnimations(
                    DimensStyleIds.landscape_start_enter,
                    DimensStyleIds.landscape_start_exit,
                    DimensStyleIds.landscape_start_enter,
                    DimensStyleIds.landscape_start_exit);
        } else {
            transaction.setCustomAnimations(
                    DimensStyleIds.landscape_end_enter,
                    DimensStyleIds.landscape_end_exit,
                    DimensStyleIds.landscape_end_enter,
                    DimensStyleIds.landscape_end_exit);
        }
    }

    /**
     * Portrait uses one resource for both enter and exit, and a separate _pop resource for both
     * pop directions.
     */
    private void applyPortraitMargins(boolean reversed, FragmentTransaction transaction) {
        if (reversed) {
            transaction.setCustomAnimations(
                    DimensStyleIds.portrait_start,
                    DimensStyleIds.portrait_start,
                    DimensStyleIds.portrait_start_pop,
                    DimensStyleIds.portrait_start_pop);
        } else {
            transaction.setCustomAnimations(
                    DimensStyleIds.portrait_end,
                    DimensStyleIds.portrait_end,
                    DimensStyleIds.portrait_end_pop,
                    DimensStyleIds.portrait_end_pop);
        }
    }

    /**
     * Inverts the tap's flag before building the transaction. So reversed=true yields
     * mShowListOnTheStartSide=false with end-side animations, and reversed=false yields true with
     * start-side animations. The fragment is added over the launcher rather than replacing it, and
     * its back-stack entry lets back remove it.
     */
    private void showFragment(boolean reversed, BaseFooterActivity f, String tag) {
        boolean normalRules = !reversed;
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), tag)) {
            return;
        }

        buildTransaction(normalRules, f)
                .add(IdResIds.main_panel, f, tag)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Toggles the settings menu in the footer. popBackStack removes the top entry, so it closes
     * the menu when the menu's transaction is the latest one. Otherwise the footer content is
     * replaced and the change is recorded on the back stack.
     */
    private void showMenu() {
        if (FragmentUtils.isFragmentShown(getActivity().getSupportFragmentManager(), "ScreenLauncherMenuFragment"))
        {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Landscape uses the start-side pair and portrait the end-side pair.
            if (isLandscape()) {
                transaction.setCustomAnimations(
                        DimensStyleIds.landscape_start_enter,
                        DimensStyleIds.landscape_start_exit,
                        DimensStyleIds.landscape_start_enter,
                        DimensStyleIds.landscape_start_exit);
            } else {
                transaction.setCustomAnimations(
                        DimensStyleIds.landscape_end_enter,
                        DimensStyleIds.landscape_end_exit,
                        DimensStyleIds.landscape_end_enter,
                        DimensStyleIds.landscape_end_exit);
            }
            transaction
                    .replace(IdResIds.footer, SettingsMenuFragment.newInstance(), "ScreenLauncherMenuFragment")
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onStateChanged(PanelState state) {
        // Both launcher panel states trigger the same toggle; any other state is ignored.
        if (state == PanelState.SCREEN_LAUNCHER_COLLAPSED || state == PanelState.SCREEN_LAUNCHER_EXPANDED) {
            showMenu();
        }
    }
}
