/*
 * Builds an index-addressed list of action-bar menu entries from a string array resource and keeps
 * it in a shared static field. The list always has twelve entries: a first button, five slots that
 * hold real entries when connected or dummy placeholders when not, a separator line, and then five
 * buttons at the positions the index constants name.
 */
package ch.dalranex.esmartlive.model;

import android.content.Context;

import generated.DrawableIds;
import app.res2.MenuResIds;

import java.util.ArrayList;
import java.util.List;

public class ActionBarMenuHelper {

  /**
   * These positions hold in both modes because both branches add five entries. For example, home
   * is 1 + 5 + 1 = 7.
   */
  public static final int HOME_INDEX = 7;
  public static final int SCENES_INDEX = 8;
  public static final int TEMP_INDEX = 9;
  public static final int HISTORY_INDEX = 10;
  public static final int PLUGS_INDEX = 11;

  @Deprecated
  public static List<MenuElement> titleElements;

  @Deprecated
  public static void init(final Context context, final boolean connected) {
    // When connected, strings 0 to 9 are read, so the array needs ten entries; when not, only 0 to
    // 5 are read. A shorter array throws ArrayIndexOutOfBoundsException.
    final String[] services = context.getResources().getStringArray(MenuResIds.actionBarTitles);

    // Each call replaces the shared list, so readers see the connection state from the latest
    // call.
    titleElements = new ArrayList<>();
    titleElements.add(new MenuElement(DrawableIds.firstEntryIcon, services[5]));
    if (connected) {
      // Connected: the slots hold a line, a title and three buttons.
      titleElements.add(new MenuElement());
      titleElements.add(new MenuElement(services[6]));
      titleElements.add(new MenuElement(DrawableIds.connectedFirstIcon, services[7]));
      titleElements.add(new MenuElement(DrawableIds.connectedSecondIcon, services[8]));
      titleElements.add(new MenuElement(DrawableIds.connectedThirdIcon, services[9]));
    } else {
      titleElements.add(MenuElement.getDummyElem());
      titleElements.add(MenuElement.getDummyElem());
      titleElements.add(MenuElement.getDummyElem());
      titleElements.add(MenuElement.getDummyElem());
      titleElements.add(MenuElement.getDummyElem());
    }

    titleElements.add(new MenuElement());
    titleElements.add(new MenuElement(DrawableIds.homeIcon, services[0]));
    titleElements.add(new MenuElement(DrawableIds.scenesIcon, services[1]));
    titleElements.add(new MenuElement(DrawableIds.temperatureIcon, services[2]));
    titleElements.add(new MenuElement(DrawableIds.historyIcon, services[3]));
    titleElements.add(new MenuElement(DrawableIds.plugsIcon, services[4]));
  }

  @Deprecated
  public enum ElemType {
    title,
    button,
    line,
    dummy
  }

  /**
   * The constructor decides the type: no arguments gives a line, a title alone gives a title, and
   * an icon with a title gives a button. Dummy comes only from getDummyElem. Fields that are not
   * set stay 0 or null.
   */
  @Deprecated
  public static class MenuElement {
    public ElemType type;
    public int resIcon;
    public String title;

    MenuElement() {
      type = ElemType.line;
    }

    static MenuElement getDummyElem() {
      MenuElement res = new MenuElement();
      res.type = ElemType.dummy;
      return res;
    }

    MenuElement(String _title) {
      type = ElemType.title;
      title = _title;
    }

    MenuElement(int iconResId, String _title) {
      type = ElemType.button;
      resIcon = iconResId;
      title = _title;
    }
  }
}
