/*
 * Turns an inflated layout's root view into its typed data binding object. A static table maps
 * each supported layout resource id to a small case number, and getDataBinder switches on that
 * number and then on the view's tag string to pick the binding class to construct. Tags starting
 * with "layout-land/" pick the landscape variant of a layout where one exists, and "layout/" picks
 * the default one. Layout ids not in the table yield null, while a known layout with a missing or
 * unmatched tag throws. collectDependencies hands the data binding framework one further mapper to
 * consult as well.
 */
package ch.dalranex.esmartlive;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.IdResIds;

import app.databinding.ActionButtonBinding;
import app.databinding.AutoCompleteFormBinding;
import app.databinding.CameraPreviewBindingImpl;
import app.databinding.CameraViewBindingImpl;
import app.databinding.CommandListBinding;
import app.databinding.CommandsPanelBinding;
import app.databinding.CommandsProgressBinding;
import app.databinding.DetailFragmentBinding;
import app.databinding.DetailListBinding;
import app.databinding.DeviceListBinding;
import app.databinding.GuidelineToggleBinding;
import app.databinding.HelpActivityBinding;
import app.databinding.HelpGuidelineBinding;
import app.databinding.HistoGraphBinding;
import app.databinding.HistoGraphBinding2;
import app.databinding.HistoryGraphBinding2;
import app.databinding.ItemTileBinding;
import app.databinding.ListBinding;
import app.databinding.ListBindingImpl;
import app.databinding.ListFragmentBindingImpl;
import app.databinding.ListItemBinding;
import app.databinding.NewsArticleBindingImpl;
import app.databinding.NodeGroupItemBinding;
import app.databinding.NotificationDetailsBinding2;
import app.databinding.NotificationListBinding;
import app.databinding.PowerGraphBinding;
import app.databinding.PushAlertListBinding;
import app.databinding.RecyclerStatusBinding;
import app.databinding.RecyclerToggleBinding;
import app.databinding.ScenesItemBinding;
import app.databinding.ScenesConfigurationBindingImpl;
import app.databinding.SwitchPairBinding;
import app.databinding.TicketingBinding2;
import app.databinding.ToolbarBinding;
import app.databinding.WebPagesBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>This class is the DataBinderMapper of the app. Only the Android library mapper is included as a dependency.</p>
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to the case numbers 1 to 25 used by the switch in getDataBinder. The
   * initial capacity of 25 equals the number of entries put below. A layout id that was never put
   * reads back as 0, which getDataBinder treats as unknown.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(25);

  static {
    // The case numbers carry no meaning beyond linking this table to the switch. Adding a layout
    // therefore needs both a put here and a matching case there. Putting the same resource id
    // twice would keep only the later number.
    layoutIds.put(IdResIds.activity_help_new_ui, 1);
    layoutIds.put(IdResIds.activity_in_call, 2);
    layoutIds.put(IdResIds.energy_history_fragment, 3);
    layoutIds.put(IdResIds.footer_fragment, 4);
    layoutIds.put(IdResIds.half_side_fragment_list, 5);
    layoutIds.put(IdResIds.header_fragment, 6);
    layoutIds.put(IdResIds.individual_commands_floor_selector_fragment, 7);
    layoutIds.put(IdResIds.individual_commands_fragment, 8);
    layoutIds.put(IdResIds.individual_commands_room_selector_fragment, 9);
    layoutIds.put(IdResIds.individual_commands_selected_room_fragment, 10);
    layoutIds.put(IdResIds.messages_post_it_fragment, 11);
    layoutIds.put(IdResIds.news_article_fragment, 12);
    layoutIds.put(IdResIds.news_feed_fragment, 13);
    layoutIds.put(IdResIds.notification_details_fragment, 14);
    layoutIds.put(IdResIds.notifications_fragment, 15);
    layoutIds.put(IdResIds.objectives_fragment, 16);
    layoutIds.put(IdResIds.objectives_people_fragment, 17);
    layoutIds.put(IdResIds.objectives_type_fragment, 18);
    layoutIds.put(IdResIds.public_transportation_add_fragment, 19);
    layoutIds.put(IdResIds.public_transportation_fragment, 20);
    layoutIds.put(IdResIds.scenes_configuration_fragment, 21);
    layoutIds.put(IdResIds.scenes_configuration_menu_fragment, 22);
    layoutIds.put(IdResIds.ticketing_fragment, 23);
    layoutIds.put(IdResIds.callaren_history_fragment, 24);
    layoutIds.put(IdResIds.web_page_display_fragment, 25);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its single element, the base adapters mapper from the data binding library, which
    // the framework can consult for layouts this class does not map.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view: the layout id goes through layoutIds, then the root's tag chooses the
   * binding class within that layout. For example, IdResIds.footer_fragment gives 4, and a tag of
   * "layout/footer_fragment_0" returns an ActionButtonBinding. A tag of
   * "layout-land/footer_fragment_0" throws IllegalArgumentException, because case 4 accepts no
   * landscape tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A value of 0 means the id is not in the table, so control skips straight to the null return
    // without looking at the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a variant, so this fails with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with String.equals, so a tag must match exactly, including the
      // folder prefix and the suffix. Each case ends in a throw, so a known layout never falls
      // through to the null return.
      switch(localizedLayoutId) {
        case  1: {
          // Worked case: with a tag of "layout-land/activity_help_new_ui_0" this test fails and
          // the next one returns a HelpGuidelineBinding. Any other tag reaches the throw below.
          if("layout/activity_help_new_ui_0".equals(tag)) {
            return new HelpActivityBinding(bindingComponent, view);
          }
          if("layout-land/activity_help_new_ui_0".equals(tag)) {
            return new HelpGuidelineBinding(bindingComponent, view);
          }
          // The message names the layout and includes the received tag, which shows which resource
          // folder the inflated view came from.
          throw new IllegalArgumentException("The tag for activity_help_new_ui is invalid. Received: " + tag);
        }
        case  2: {
          if("layout-land/activity_in_call_0".equals(tag)) {
            return new CameraPreviewBindingImpl(bindingComponent, view);
          }
          if("layout/activity_in_call_0".equals(tag)) {
            return new CameraViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_in_call is invalid. Received: " + tag);
        }
        case  3: {
          if("layout-land/energy_history_fragment_0".equals(tag)) {
            return new HistoGraphBinding(bindingComponent, view);
          }
          if("layout/energy_history_fragment_0".equals(tag)) {
            return new PowerGraphBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for energy_history_fragment is invalid. Received: " + tag);
        }
        // Single-variant layouts like this one accept only the "layout/" tag. Inflating a
        // landscape copy of such a layout without adding a branch here would throw.
        case  4: {
          if("layout/footer_fragment_0".equals(tag)) {
            return new ActionButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for footer_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if("layout-land/half_side_fragment_list_0".equals(tag)) {
            return new DetailFragmentBinding(bindingComponent, view);
          }
          if("layout/half_side_fragment_list_0".equals(tag)) {
            return new DetailListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for half_side_fragment_list is invalid. Received: " + tag);
        }
        // The two tags in a case cannot both match, so the order of the checks does not change the
        // result. Here the default tag happens to be tested first, unlike in several other cases.
        case  6: {
          if("layout/header_fragment_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, view);
          }
          if("layout-land/header_fragment_0".equals(tag)) {
            return new ItemTileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_fragment is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/individual_commands_floor_selector_fragment_0".equals(tag)) {
            return new DeviceListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for individual_commands_floor_selector_fragment is invalid. Received: " + tag);
        }
        case  8: {
          if("layout-land/individual_commands_fragment_0".equals(tag)) {
            return new CommandsProgressBinding(bindingComponent, view);
          }
          if("layout/individual_commands_fragment_0".equals(tag)) {
            return new CommandsPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for individual_commands_fragment is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/individual_commands_room_selector_fragment_0".equals(tag)) {
            return new ListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for individual_commands_room_selector_fragment is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/individual_commands_selected_room_fragment_0".equals(tag)) {
            return new NodeGroupItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for individual_commands_selected_room_fragment is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/messages_post_it_fragment_0".equals(tag)) {
            return new ListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for messages_post_it_fragment is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/news_article_fragment_0".equals(tag)) {
            return new NewsArticleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_article_fragment is invalid. Received: " + tag);
        }
        // The default folder yields a ListFragmentBindingImpl and the landscape folder a
        // NotificationListBinding. The class is chosen from the tag the view carries, not from the
        // device's current orientation.
        case  13: {
          if("layout/news_feed_fragment_0".equals(tag)) {
            return new ListFragmentBindingImpl(bindingComponent, view);
          }
          if("layout-land/news_feed_fragment_0".equals(tag)) {
            return new NotificationListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_feed_fragment is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/notification_details_fragment_0".equals(tag)) {
            return new NotificationDetailsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notification_details_fragment is invalid. Received: " + tag);
        }
        case  15: {
          if("layout-land/notifications_fragment_0".equals(tag)) {
            return new PushAlertListBinding(bindingComponent, view);
          }
          if("layout/notifications_fragment_0".equals(tag)) {
            return new RecyclerStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
        }
        case  16: {
          if("layout-land/objectives_fragment_0".equals(tag)) {
            return new HistoGraphBinding2(bindingComponent, view);
          }
          if("layout/objectives_fragment_0".equals(tag)) {
            return new HistoryGraphBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for objectives_fragment is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/objectives_people_fragment_0".equals(tag)) {
            return new ListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for objectives_people_fragment is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/objectives_type_fragment_0".equals(tag)) {
            return new CommandListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for objectives_type_fragment is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/public_transportation_add_fragment_0".equals(tag)) {
            return new AutoCompleteFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for public_transportation_add_fragment is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/public_transportation_fragment_0".equals(tag)) {
            return new SwitchPairBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for public_transportation_fragment is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/scenes_configuration_fragment_0".equals(tag)) {
            return new ScenesItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scenes_configuration_fragment is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/scenes_configuration_menu_fragment_0".equals(tag)) {
            return new ScenesConfigurationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scenes_configuration_menu_fragment is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/ticketing_fragment_0".equals(tag)) {
            return new TicketingBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ticketing_fragment is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/callaren_history_fragment_0".equals(tag)) {
            return new RecyclerToggleBinding(bindingComponent, view);
          }
          if("layout-land/callaren_history_fragment_0".equals(tag)) {
            return new GuidelineToggleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for callaren_history_fragment is invalid. Received: " + tag);
        }
        // This is the last entry of the table. A further layout would need a put with number 26 in
        // the static block and a case added after this one.
        case  25: {
          if("layout/web_page_display_fragment_0".equals(tag)) {
            return new WebPagesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for web_page_display_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds, since every known case either returns or
    // throws.
    return null;
  }

  /**
   * Multi-view variant: it guards against a null or empty array, then applies the same unknown-id
   * and missing-tag checks to the first view. No binding is constructed in this method, so every
   * path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
