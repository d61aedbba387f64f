/*
 * Integer ids for the items of three menus. Values repeat across menus, e.g. 1 is both the
 * launcher's exit item and the screen saver's back item, so an id identifies an item only together
 * with its menu.
 */
package ch.dalranex.esmartlive.model;

public class MenuConstants {

    // Open door menu constants
    public static final int OPEN_DOOR_MENU_BACK_ID = -1;

    // Screen launcher menu constants
    public static final int SCREEN_LAUNCHER_MENU_EXIT_ID = 1;
    /**
     * Launcher ids run from 1 to 8 without gaps.
     */
    public static final int SCREEN_LAUNCHER_MENU_COMMUNITY_LIFE_ID = 2;
    public static final int SCREEN_LAUNCHER_MENU_BUILDING_MANAGEMENT_ID = 3;
    public static final int SCREEN_LAUNCHER_MENU_NOTIFICATIONS_ID = 4;
    public static final int SCREEN_LAUNCHER_MENU_SCREENSAVER_ID = 5;
    public static final int SCREEN_LAUNCHER_MENU_OPEN_DOOR_ID = 6;
    public static final int SCREEN_LAUNCHER_MENU_NEWS_ID = 7;
    public static final int SCREEN_LAUNCHER_MENU_MESSAGES_POST_IT_ID = 8;

    // Screen saver menu constants
    public static final int SCREEN_SAVER_MENU_BACK_ID = 1;
    public static final int SCREEN_SAVER_MENU_CAMERA_ID = 2;
    public static final int SCREEN_SAVER_MENU_LIBRARY_ID = 3;
    public static final int SCREEN_SAVER_MENU_RESET_ID = 4;

}
