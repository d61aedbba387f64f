/*
 * Builds the home dashboard as a swipeable slide view: a widgets page, a scenes page when
 * TabletConfig.isDomotic() is true, and agency and neighbourhood news carousels unless
 * isAskAlfredMode() is true. Views are kept in fields and built only while their field is still
 * null; later onCreateView calls refresh their data, and onDestroyView detaches rootView so the
 * same tree can be returned again. News flows from RSS.getFeed() through the load methods, which
 * sort items newest first, into a summary carousel and a lazily built detail carousel shown
 * through HomeFragment. Listeners are registered in onAttach and onCreateView and removed in
 * onDestroyView, and slide and expansion state persist in a static Bundle shared by all instances.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.RSS;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.listeners.ConfigListener;
import ch.dalranex.esmartlive.model.listeners.NewsChangedListener;
import ch.dalranex.esmartlive.model.listeners.ScenarioDataListener;
import ch.dalranex.esmartlive.model.listeners.XmppConnListener;
import ch.dalranex.esmartlive.oldui.gui.ScenesWidgetList;
import ch.dalranex.esmartlive.oldui.gui.SlideView;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

import app.infobox.InfoBoxView;
import app.infobox.InfoDataSourceFactory;

import app.connection.XmppConnListenerNotifier;

import app.protocol.MessageType;

import widgets.CarouselLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.mcsoxford.rss.RSSFeed;
import org.mcsoxford.rss.RSSItem;

public class HomePageFragment extends SavedStateFragment implements ScenarioDataListener, XmppConnListener, NewsChangedListener, ConfigListener {
    /**
     * Static, so the saved slide index and expansion flags outlive any one instance;
     * resetStateBundle swaps in an empty Bundle, after which restoreState reads defaults of 0 and
     * false.
     */
    private static Bundle stateBundle = new Bundle();
    private View rootView;
    private SlideView mWidgetsSlideView;
    private View domoticView;
    private LinearLayout widgetsView;
    private CarouselLayout agencyWidget;
    private CarouselLayout agencyDetailWidget;
    private CarouselLayout neighbourhoodWidget;
    private CarouselLayout neighbourhoodDetailWidget;
    private ScenesWidgetList scenesWidgetList;
    /**
     * Scenes-repository timestamp of the data last put into scenesWidgetList; onCreateView reloads
     * the list when the repository reports a different value.
     */
    private long scenesTimestamp;
    /**
     * Set when onScenesChanged fires while the fragment is not added, so the next onCreateView
     * reloads the scenes instead of losing the change.
     */
    private boolean mScenesNeedsRefresh;
    /**
     * Expansion flags for the agency and neighbourhood detail views; onResume reopens a detail
     * when its flag is true, and saveState keeps a flag only while its slide is current.
     */
    private boolean mExpandedBuildingManagementWidget;
    private boolean mExpandedCommunityLifeWidget;
    /**
     * Feed items sorted newest first, or null when the feed is null; index 0 is what the summary
     * and detail headers show.
     */
    private List<RSSItem> mAgencyItems;
    private RSS mAgencyRSS;
    private List<RSSItem> mNeighbourhoodItems;
    private RSS mNeighbourhoodRSS;
    /**
     * Last positive dots height reported by the slide view, returned by getDotsHeight whenever the
     * view reports 0 or less.
     */
    private int mDotsHeight;

    /**
     * Formats pub dates as two-digit day, short month name, four-digit year and 24-hour time;
     * Locale.US keeps month names in English whatever the device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US);

    /**
     * Records the flag, then either shows the agency detail carousel through HomeFragment or hides
     * the current detail. The detail carousel is built and filled only on the first expansion;
     * later expansions reuse it and call showFirst so it opens on its first page. Its own listener
     * writes the same flag, so collapsing from inside the detail view is also seen by onResume and
     * saveState.
     */
    private void expandAgencyWidget(boolean isExpanded, boolean animated) {
        mExpandedBuildingManagementWidget = isExpanded;
        if (isExpanded) {

            if (agencyDetailWidget == null) {
                agencyDetailWidget = new CarouselLayout(getActivity());
                agencyDetailWidget.setIcon(ResourceIdsB.agency_icon);
                // Called after the field is assigned, because populateAgencyWidget returns early
                // while agencyDetailWidget is null.
                populateAgencyWidget();
                agencyDetailWidget.setExpanded(true);
                agencyDetailWidget.setListener(isClicked -> {
                    mExpandedBuildingManagementWidget = isClicked;
                    if (isClicked)
                        HomeFragment.showDetailView(agencyDetailWidget, animated);
                    else
                        HomeFragment.hideDetailStatic();

                });
            }
            agencyDetailWidget.showFirst();
            HomeFragment.showDetailView(agencyDetailWidget, animated);

        } else {
            HomeFragment.hideDetailStatic();

        }
    }

    /**
     * Same flow as expandAgencyWidget, for the neighbourhood detail carousel and
     * mExpandedCommunityLifeWidget.
     */
    private void expandNeighbourhoodWidget(boolean isExpanded, boolean animated) {
        mExpandedCommunityLifeWidget = isExpanded;;
        if (isExpanded) {

            if (neighbourhoodDetailWidget == null) {
                neighbourhoodDetailWidget = new CarouselLayout(getActivity());
                neighbourhoodDetailWidget.setIcon(ResourceIdsB.neighbourhood_icon);
                // Must follow the assignment above, since populateNeighbourhoodWidget does nothing
                // while the field is null.
                populateNeighbourhoodWidget();
                neighbourhoodDetailWidget.setExpanded(true);
                neighbourhoodDetailWidget.setListener(isClicked -> {

                    mExpandedCommunityLifeWidget = isClicked;

                    if (isClicked)
                        HomeFragment.showDetailView(neighbourhoodDetailWidget, animated);
                    else
                        HomeFragment.hideDetailStatic();
                });
            }
            neighbourhoodDetailWidget.showFirst();
            HomeFragment.showDetailView(neighbourhoodDetailWidget, animated);

        } else {
            HomeFragment.hideDetailStatic();
        }
    }

    /**
     * Listener for the agency summary carousel; expansions driven by the user animate, unlike the
     * restore done in onResume.
     */
    private void onAgencyWidgetExpandStateChanged(boolean isExpanded) {
        expandAgencyWidget(isExpanded, true );
    }

    private void onNeighbourhoodWidgetExpandStateChanged(boolean isExpanded) {
        expandNeighbourhoodWidget(isExpanded, true );
    }

    /**
     * Orders newest first: the later time returns -1. Equal times return 0, so Collections.sort,
     * which is stable, keeps feed order for ties. An item without a pub date counts as time 0, so
     * it sorts as oldest.
     */
    private static int compareAgencyItemsByPubDate(RSSItem item1, RSSItem item2) {
        long time1 = item1.getPubDate() != null ? item1.getPubDate().getTime() : 0;
        long time2 = item2.getPubDate() != null ? item2.getPubDate().getTime() : 0;
        if (time1 == time2)
            return 0;
        else if (time1 > time2)
            return -1;
        else
            return 1;
    }

    /**
     * Same ordering as compareAgencyItemsByPubDate: newest first, ties keep feed order, a missing
     * pub date sorts last. For example, item1 at 100 ms and item2 at 200 ms returns 1, so item2 is
     * placed first.
     */
    private static int compareNeighbourhoodItemsByPubDate(RSSItem item1, RSSItem item2) {
        long time1 = item1.getPubDate() != null ? item1.getPubDate().getTime() : 0;
        long time2 = item2.getPubDate() != null ? item2.getPubDate().getTime() : 0;
        if (time1 == time2)
            return 0;
        else if (time1 > time2)
            return -1;
        else
            return 1;
    }

    /**
     * Requires mAgencyRSS, set in onCreateView. Sorts a new ArrayList copy, so the feed's own item
     * list keeps its order; a null feed sets mAgencyItems to null, which the widgets show as no
     * news.
     */
    private void loadAgencyItems() {
        final RSSFeed feed = mAgencyRSS.getFeed();
        if (feed == null) {
            mAgencyItems = null;
            return;
        }

        final List<RSSItem> items = new ArrayList<>(feed.getItems());
        Collections.sort(items, (first, second) -> compareAgencyItemsByPubDate((RSSItem) first, (RSSItem) second));
        mAgencyItems = items;
    }

    /**
     * Updates the summary tile, then rebuilds every page of the detail carousel; each step does
     * nothing when its widget does not exist yet.
     */
    private void refreshAgencyUI() {
        updateAgencyWidget();
        populateAgencyWidget();
    }

    /**
     * Shows the newest item's title and formatted date, or the no-news text and an empty date when
     * the list is null or empty. Skipped while the summary carousel is missing or not attached.
     */
    private void updateAgencyWidget() {
        if (agencyWidget == null || !agencyWidget.isAttached())
            return;
        if (mAgencyItems == null || mAgencyItems.size() <= 0) {
            agencyWidget.setTitle(getString(StringValueIds.no_news));
            agencyWidget.setDateTime("");
        } else {
            agencyWidget.setTitle(mAgencyItems.get(0).getTitle());
            agencyWidget.setDateTime(mAgencyItems.get(0).getPubDate() != null ? dateFormat.format(mAgencyItems.get(0).getPubDate()) : "");
        }
    }

    /**
     * Same as loadAgencyItems for the neighbourhood feed, copying the items into a
     * CopyOnWriteArrayList before sorting.
     */
    private void loadNeighbourhoodItems() {
        final RSSFeed feed = mNeighbourhoodRSS.getFeed();
        if (feed == null) {
            mNeighbourhoodItems = null;
            return;
        }

        final List<RSSItem> items = new CopyOnWriteArrayList<>(feed.getItems());
        Collections.sort(items, (first, second) -> compareNeighbourhoodItemsByPubDate((RSSItem) first, (RSSItem) second));
        mNeighbourhoodItems = items;
    }

    /**
     * Neighbourhood counterpart of refreshAgencyUI, in the same order.
     */
    private void refreshNeighbourhoodUI() {
        updateNeighbourhoodWidget();
        populateNeighbourhoodWidget();
    }

    /**
     * Neighbourhood counterpart of updateAgencyWidget, with the same missing, detached and empty
     * checks.
     */
    private void updateNeighbourhoodWidget() {
        if (neighbourhoodWidget == null || !neighbourhoodWidget.isAttached())
            return;
        if (mNeighbourhoodItems == null || mNeighbourhoodItems.size() <= 0) {
            neighbourhoodWidget.setTitle(getString(StringValueIds.no_news));
            neighbourhoodWidget.setDateTime("");
        } else {
            neighbourhoodWidget.setTitle(mNeighbourhoodItems.get(0).getTitle());
            neighbourhoodWidget.setDateTime(mNeighbourhoodItems.get(0).getPubDate() != null ? dateFormat.format(mNeighbourhoodItems.get(0).getPubDate()) : "");
        }
    }

    /**
     * Rebuilds the agency detail carousel from scratch: header from the newest item, then clear
     * and add one page per item, so three sorted items give three pages, newest first. With no
     * items it shows the no-news header and clears all pages.
     */
    private void populateAgencyWidget() {
        if (agencyDetailWidget == null)
            return;
        if (mAgencyItems == null || mAgencyItems.size() <= 0) {
            agencyDetailWidget.setTitle(getString(StringValueIds.no_news));
            agencyDetailWidget.setDateTime("");
            agencyDetailWidget.clear();
            return;
        }

        agencyDetailWidget.setTitle(mAgencyItems.get(0).getTitle());
        agencyDetailWidget.setDateTime(mAgencyItems.get(0).getPubDate() != null ? dateFormat.format(mAgencyItems.get(0).getPubDate()) : "");

        agencyDetailWidget.clear();
        for (int i = 0; i < mAgencyItems.size(); i++) {
            // A detached fragment has no activity to build a WebView from, so every remaining page
            // is skipped.
            if(getActivity() == null)
                continue;
            // Each page gets its own WebView on the application context, with JavaScript off,
            // showing the item description as UTF-8 HTML.
            final WebView browser = new WebView(getActivity().getApplicationContext());
            browser.clearCache(true);
            browser.clearHistory();
            browser.getSettings().setJavaScriptEnabled(false);
            String mimeType = "text/html; charset=UTF-8";
            browser.loadData(mAgencyItems.get(i).getDescription(), mimeType, null);

            agencyDetailWidget.addPage(mAgencyItems.get(i).getTitle(),
                    mAgencyItems.get(i).getPubDate() != null ? dateFormat.format(mAgencyItems.get(i).getPubDate()) : "",
                    browser);
        }
    }

    /**
     * Same rebuild as populateAgencyWidget, for the neighbourhood detail carousel.
     */
    private void populateNeighbourhoodWidget() {
        if (neighbourhoodDetailWidget == null)
            return;
        if (mNeighbourhoodItems == null || mNeighbourhoodItems.size() <= 0) {
            neighbourhoodDetailWidget.setTitle(getString(StringValueIds.no_news));
            neighbourhoodDetailWidget.setDateTime("");
            neighbourhoodDetailWidget.clear();
            return;
        }

        neighbourhoodDetailWidget.setTitle(mNeighbourhoodItems.get(0).getTitle());
        neighbourhoodDetailWidget.setDateTime(mNeighbourhoodItems.get(0).getPubDate() != null ? dateFormat.format(mNeighbourhoodItems.get(0).getPubDate()) : "");

        neighbourhoodDetailWidget.clear();
        for (int i = 0; i < mNeighbourhoodItems.size(); i++) {

            if(getActivity() == null)
                continue;
            final WebView browser = new WebView(getActivity().getApplicationContext());
            browser.clearCache(true);
            browser.clearHistory();
            browser.getSettings().setJavaScriptEnabled(false);
            String mimeType = "text/html; charset=UTF-8";
            browser.loadData(mNeighbourhoodItems.get(i).getDescription(), mimeType, null);

            neighbourhoodDetailWidget.addPage(mNeighbourhoodItems.get(i).getTitle(),
                    mNeighbourhoodItems.get(i).getPubDate() != null ? dateFormat.format(mNeighbourhoodItems.get(i).getPubDate()) : "",
                    browser);
        }

    }

    /**
     * Replaces the shared Bundle, so the next restoreState on any instance falls back to slide 0
     * and both details collapsed.
     */
    public static void resetStateBundle() {
        stateBundle = new Bundle();
    }

    /**
     * Returns the slide view's dots height when positive, else the last positive value seen, or 0
     * if none has been. Requires onCreateView to have set mWidgetsSlideView.
     */
    public int getDotsHeight() {
        int height = mWidgetsSlideView.getDotsHeight();
        if (height > 0)
            mDotsHeight = height;
        return mDotsHeight;
    }

    /**
     * Also requires mWidgetsSlideView from onCreateView.
     */
    public int getPagerHeight() {
        return mWidgetsSlideView.getPagerHeight();
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);

        // Both registrations are undone in onDestroyView.
        ESmartLiveApplication.getScenesConfigRepository().setScenesChangedListener(this);
        ESmartLiveApplication.getTabletConfig().setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // First call: inflate the scenes page and show at most the first five visible scenes, e.g.
        // 8 visible scenes give subList(0, 5) and 3 give subList(0, 3).
        if (domoticView == null) {
            domoticView = inflater.inflate(IdResIds.home_scenes_page, container, false);
            scenesWidgetList = domoticView.findViewById(ResourceIds.scenes_widget_list);
            scenesTimestamp = ESmartLiveApplication.getScenesConfigRepository().getScenesTimestamp();
            scenesWidgetList.setData(ESmartLiveApplication.getScenesConfigRepository().
                            getAllVisibleScenes().
                            subList(0, ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes().size() > 5 ? 5 : ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes().size()
                    ));
            mScenesNeedsRefresh = false;
        } else if (mScenesNeedsRefresh
                || scenesWidgetList.getSceneCount() == 0
                || scenesTimestamp != ESmartLiveApplication.getScenesConfigRepository().getScenesTimestamp()) {
            // Reloads when a change arrived while not added, the list is empty, or the repository
            // timestamp differs from the one last loaded; the same five-scene cap applies.
            scenesTimestamp = ESmartLiveApplication.getScenesConfigRepository().getScenesTimestamp();
            scenesWidgetList.setData(ESmartLiveApplication.getScenesConfigRepository().
                            getAllVisibleScenes().
                            subList(0, ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes().size() > 5 ? 5 : ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes().size()
                    ));
            mScenesNeedsRefresh = false;
        }
        // The widgets page and its info box are built once and kept for later calls.
        if (widgetsView == null) {
            widgetsView = (LinearLayout) inflater.inflate(IdResIds.home_widgets_page, container, false);

            InfoBoxView weatherWidget = new InfoBoxView(getActivity());
            weatherWidget.columns = 5;
            weatherWidget.setType(InfoBoxView.InfoBoxViewType.TEXT);
            weatherWidget.setDataSource(InfoDataSourceFactory.getDataSource(getActivity(), 0));
            widgetsView.addView(weatherWidget);

        }
        // When isAskAlfredMode() returns true the news carousels are never created, so this branch
        // is taken again on every call and does nothing.
        if (agencyWidget == null) {
            if (!ESmartLiveApplication.isAskAlfredMode()) {

                agencyWidget = new CarouselLayout(getActivity());
                agencyWidget.setTitle(getString(StringValueIds.no_news));
                agencyWidget.setDateTime("");
                agencyWidget.setIcon(ResourceIdsB.agency_icon);
                agencyWidget.setExpanded(false);
                mAgencyRSS = RSS.getRSS(RSS.RSSType.AGENCY);
                mAgencyRSS.addListener(this);
                loadAgencyItems();
                updateAgencyWidget();
                // Expanding the summary carousel opens the detail view through
                // onAgencyWidgetExpandStateChanged.
                agencyWidget.setListener(HomePageFragment.this::onAgencyWidgetExpandStateChanged);
            }
        } else {
            // The RSS listener was removed in onDestroyView, so it is added back and the items
            // reloaded to pick up any feed change since.
            mAgencyRSS.addListener(this);
            loadAgencyItems();
            refreshAgencyUI();
        }
        if (neighbourhoodWidget == null) {
            if (!ESmartLiveApplication.isAskAlfredMode()) {

                neighbourhoodWidget = new CarouselLayout(getActivity());
                neighbourhoodWidget.setTitle(getString(StringValueIds.no_news));
                neighbourhoodWidget.setDateTime("");
                neighbourhoodWidget.setIcon(ResourceIdsB.neighbourhood_icon);
                neighbourhoodWidget.setExpanded(false);
                mNeighbourhoodRSS = RSS.getRSS(RSS.RSSType.NEIGHBOURHOOD);
                mNeighbourhoodRSS.addListener(this);
                loadNeighbourhoodItems();
                updateNeighbourhoodWidget();

                neighbourhoodWidget.setListener(HomePageFragment.this::onNeighbourhoodWidgetExpandStateChanged);
            }
        } else {
            mNeighbourhoodRSS.addListener(this);
            loadNeighbourhoodItems();
            refreshNeighbourhoodUI();
        }


        // Slide order fixes the indices saveState relies on: widgets is 0, scenes 1 when domotic,
        // then agency and neighbourhood, i.e. 2 and 3 when domotic, 1 and 2 otherwise.
        if (rootView == null) {
            rootView = inflater.inflate(IdResIds.fragment_home, container, false);
            mWidgetsSlideView = rootView.findViewById(ResourceIds.widgets_slide_view);
            mWidgetsSlideView.addSlide(getString(StringValueIds.widgets_title), widgetsView);
            if (TabletConfig.isDomotic())
                mWidgetsSlideView.addSlide(getString(StringValueIds.scenes_title), domoticView);
            if (!ESmartLiveApplication.isAskAlfredMode()) {
                mWidgetsSlideView.addSlide(getString(StringValueIds.agency_news_title), agencyWidget);
                mWidgetsSlideView.addSlide(getString(StringValueIds.neighbourhood_news_title), neighbourhoodWidget);
            }
        }

        return rootView;
    }

    @Override
    public void connectedToServer() {
    }

    @Override
    public void connectedToTablet() {
        // Asks the connection helper for scene data once the tablet connection is up.
        ESmartLiveApplication.getXmppConnHelper().getRequest(MessageType.scene);
    }

    @Override
    public void connectionToTabletBackOnline() {
        // Connection events are forwarded to XmppConnListenerNotifier with this fragment as
        // argument.
        XmppConnListenerNotifier.onAuthenticated(this);
    }

    @Override
    public void connectionToTabletLost() {
        XmppConnListenerNotifier.onAuthFailed(this);
    }

    /**
     * Unregisters every listener and saves state before super. rootView is then detached, since it
     * is reused on the next onCreateView.
     */
    @Override
    public void onDestroyView() {

        if (mNeighbourhoodRSS != null)
            mNeighbourhoodRSS.removeListener(this);
        if (mAgencyRSS != null)
            mAgencyRSS.removeListener(this);
        ESmartLiveApplication.getScenesConfigRepository().removeScenesChangedListener(this);
        ESmartLiveApplication.getTabletConfig().removeListener(this);
        saveState();

        super.onDestroyView();

        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

    }

    @Override
    public void disconnectedFromSelectedTablet() {
        XmppConnListenerNotifier.onReconnecting(this);
    }

    @Override
    public void disconnectedFromServer() {
    }

    @Override
    public void disconnectedFromTablet() {
        XmppConnListenerNotifier.onConnectionClosed(this);
    }

    @Override
    public void onConfigChanged() {
        // Rebuilds the slides in the same order as onCreateView, so a change in
        // TabletConfig.isDomotic() adds or drops the scenes slide and shifts the news slide
        // indices. Requires mWidgetsSlideView from onCreateView.
        mWidgetsSlideView.clearSlides();
        mWidgetsSlideView.addSlide(getString(StringValueIds.widgets_title), widgetsView);
        if (TabletConfig.isDomotic())
            mWidgetsSlideView.addSlide(getString(StringValueIds.scenes_title), domoticView);
        if (!ESmartLiveApplication.isAskAlfredMode()) {
            mWidgetsSlideView.addSlide(getString(StringValueIds.agency_news_title), agencyWidget);
            mWidgetsSlideView.addSlide(getString(StringValueIds.neighbourhood_news_title), neighbourhoodWidget);
        }
    }

    @Override
    public void onRSSUpdated(RSS.RSSType type) {
        // Items are reloaded on the calling thread; only the view updates are posted with
        // runOnUiThread, and they are skipped when the fragment has no activity.
        if (type == RSS.RSSType.AGENCY) {
            loadAgencyItems();
            if (getActivity() != null)
                getActivity().runOnUiThread(this::refreshAgencyUI);
        } else if (type == RSS.RSSType.NEIGHBOURHOOD) {
            loadNeighbourhoodItems();
            if (getActivity() != null)
                getActivity().runOnUiThread(this::refreshNeighbourhoodUI);
        }
    }

    @Override
    public void onScenesChanged() {
        // While not added the change is only flagged for onCreateView to reload; the five-scene
        // cap matches onCreateView.
        if (isAdded())
            scenesWidgetList.setData(ESmartLiveApplication.getScenesConfigRepository().
                    getAllVisibleScenes().
                    subList(0, ESmartLiveApplication.
                            getScenesConfigRepository().getAllVisibleScenes().size() <= 5 ? ESmartLiveApplication.getScenesConfigRepository().getAllVisibleScenes().size()
                            : 5));
        else
            mScenesNeedsRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens at most one detail, without animation; the agency detail wins when both flags
        // are set.
        if (!ESmartLiveApplication.isAskAlfredMode()) {
            if (mExpandedBuildingManagementWidget) {
                expandAgencyWidget(true, false);
            } else if (mExpandedCommunityLifeWidget) {
                expandNeighbourhoodWidget(true, false);
            }
        }

    }

    @Override
    public void tabletPaired(String tabletName) {
    }

    @Override
    public void restoreState() {
        // Missing keys read as slide 0 and false. Requires mWidgetsSlideView from onCreateView.
        mWidgetsSlideView.setCurrentSlide(stateBundle.getInt("mWidgetsSlideView.current"));

        if (!ESmartLiveApplication.isAskAlfredMode()) {
            mExpandedBuildingManagementWidget = stateBundle.getBoolean("mExpandedBuildingManagementWidget.state");
            mExpandedCommunityLifeWidget = stateBundle.getBoolean("mExpandedCommunityLifeWidget.state");
        }
    }

    /**
     * An expansion flag is stored as true only while its slide (index 2 or 3, or 1 or 2 without
     * the scenes slide) is current. Leaving
     * that slide therefore reopens it collapsed.
     */
    @Override
    public void saveState() {
        stateBundle.putInt("mWidgetsSlideView.current", mWidgetsSlideView.getCurrentSlide());
        if (!ESmartLiveApplication.isAskAlfredMode()) {
            // Mirrors the slide order built in onCreateView and onConfigChanged.
            int agencySlide = TabletConfig.isDomotic() ? 2 : 1;
            stateBundle.putBoolean("mExpandedBuildingManagementWidget.state", mWidgetsSlideView.getCurrentSlide() == agencySlide && mExpandedBuildingManagementWidget);
            stateBundle.putBoolean("mExpandedCommunityLifeWidget.state", mWidgetsSlideView.getCurrentSlide() == agencySlide + 1 && mExpandedCommunityLifeWidget);
        }
    }
}
