package ch.dalranex.esmartlive.newui.ui.scenesconfiguration;

import ch.dalranex.esmartlive.R;

/**
 * Actions of the scene settings menu, each with its title and icon. The order is the order shown
 * for scenes that allow every action.
 */
public enum SettingsMenu {
    Name(R.string.scene_menu_name, android.R.drawable.ic_menu_edit),
    Icon(R.string.scene_icon_picker_title, android.R.drawable.ic_menu_gallery),
    Delete(R.string.deleteButton, android.R.drawable.ic_menu_delete),
    Add(R.string.addSceneTitle, android.R.drawable.ic_menu_add);

    private final int titleRes;
    private final int iconRes;

    SettingsMenu(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
