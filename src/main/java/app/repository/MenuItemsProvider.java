/*
 * Builds the SimpleListItem lists for the door picker, main menu and settings menu, resolving
 * labels through the Context and deciding visibility from application-wide state (door list,
 * TabletConfig options, push-alert file, tablet capabilities, demo mode) on each call. Item ids
 * are fixed small integers identifying each entry, except door entries, which carry the door's own
 * id.
 */
package app.repository;

import android.content.Context;

import app.res2.ResourceIdsB;
import app.res2.StringValueIds;
import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.DoorInfo;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.newui.model.SimpleListItem;
import ch.dalranex.esmartlive.services.PushAlertsStorage;

import java.util.ArrayList;
import java.util.Iterator;

public class MenuItemsProvider {
    Context context;

    public MenuItemsProvider(Context c) {
        this.context = c;
    }

    public ArrayList getDoorItems() {
        ArrayList arrayList = new ArrayList();
        // Id -1 marks the leading non-door entry; each following entry uses its door's id and name
        // with the door icon.
        arrayList.add(new SimpleListItem(-1, this.context.getString(StringValueIds.settings_option_1), ResourceIdsB.ic_settings_option_1));

        Iterator doorIterator = ESmartLiveApplication.getDoorsListManager().getDoors().iterator();
        while (doorIterator.hasNext()) {
            DoorInfo door = (DoorInfo) doorIterator.next();
            arrayList.add(new SimpleListItem(door.getId(), door.getName(), ResourceIdsB.ic_door));
        }
        return arrayList;
    }

    public ArrayList getMenuItems() {
        ArrayList arrayList = new ArrayList();

        // Id 1 is always present and is the only main-menu item built with a fourth argument, the
        // heating marker.
        SimpleListItem flat = new SimpleListItem(1, this.context.getString(StringValueIds.menu_option_1), ResourceIdsB.ic_menu_option_1, ResourceIdsB.marker_heating);
        arrayList.add(flat);

        // List position doesn't follow id order: news (7) is inserted before push alerts (4) and
        // optional entries can be missing, so callers must match on id, not index.
        if (TabletConfig.getDomoOptions().isCommunityLife()) {
            SimpleListItem common = new SimpleListItem(2, this.context.getString(StringValueIds.menu_community_life), ResourceIdsB.ic_community_life);
            arrayList.add(common);
        }
        if (TabletConfig.getDomoOptions().isBuildingManagement()) {
            SimpleListItem building = new SimpleListItem(3, this.context.getString(StringValueIds.menu_building_management), ResourceIdsB.ic_building_management);
            arrayList.add(building);
        }
        if (TabletConfig.getDomoOptions().isNews()) {
            arrayList.add(new SimpleListItem(7, this.context.getString(StringValueIds.menu_news), ResourceIdsB.ic_news));
        }

        if (PushAlertsStorage.hasAlertsFile(this.context)) {
            arrayList.add(new SimpleListItem(4, this.context.getString(StringValueIds.menu_push_alerts), ResourceIdsB.ic_push_alerts));
        }
        if (ESmartLiveApplication.getTabletCapabilities().isWallPaperAvailableWithVersionCheck()) {
            arrayList.add(new SimpleListItem(5, this.context.getString(StringValueIds.menu_wallpaper), ResourceIdsB.ic_wallpaper));
        }
        // Doors are hidden in demo mode and when the door list is empty; the list is read again
        // here, separately from getDoorItems.
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode() && ESmartLiveApplication.getDoorsListManager().getDoors().size() > 0) {
            arrayList.add(new SimpleListItem(6, this.context.getString(StringValueIds.menu_doors), ResourceIdsB.ic_door));
        }
        if (TabletConfig.getDomoOptions().isMessagesPostItVisible()) {
            arrayList.add(new SimpleListItem(8, this.context.getString(StringValueIds.menu_post_it_messages), ResourceIdsB.ic_post_it_messages));
        }
        return arrayList;
    }

    /**
     * Four fixed entries with ids 1 to 4; entry 1 has the same label and icon as the leading entry
     * of getDoorItems.
     */
    public ArrayList getSettingsItems() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new SimpleListItem(1, this.context.getString(StringValueIds.settings_option_1), ResourceIdsB.ic_settings_option_1));
        arrayList.add(new SimpleListItem(2, this.context.getString(StringValueIds.settings_option_2), ResourceIdsB.ic_settings_option_2));
        arrayList.add(new SimpleListItem(3, this.context.getString(StringValueIds.settings_option_3), ResourceIdsB.ic_settings_option_3));
        arrayList.add(new SimpleListItem(4, this.context.getString(StringValueIds.settings_option_4), ResourceIdsB.ic_settings_option_4));
        return arrayList;
    }
}
