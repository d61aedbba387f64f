/*
 * Checks that the numbered resource id holders point at real resources of the expected kind. The
 * checks run through layout inflation and view lookup, a string and a colour lookup, and a
 * reflective pass that compares each static int id's type byte with the type that Resources
 * reports for it.
 */
package app.res2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    /**
     * A context with the app theme applied, so layouts whose attributes resolve through the theme
     * can inflate.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            ch.dalranex.esmartlive.R.style.AppTheme);

    @Test
    public void inflatesALayoutByTheCodesNumberWithTheViewsItLooksUp() {
        // Inflates a layout by its numeric id, then looks up a child by another numbered id to
        // confirm that the two ids belong together.
        View routing = LayoutInflater.from(context).inflate(IdResIds.p, null);
        assertTrue(routing.findViewById(ResourceIds.m6) instanceof TextView);

        View feed = LayoutInflater.from(context).inflate(res.Layouts.fragment_rss_feed, null);
        assertTrue(feed instanceof ConstraintLayout);
        assertTrue(feed.findViewById(res.Ids.feed_list) instanceof RecyclerView);
    }

    @Test
    public void readsAStringAndAColourByTheCodesNumbers() {
        Resources resources = context.getResources();
        assertEquals("string", resources.getResourceTypeName(StringValueIds.O));
        assertFalse(resources.getString(StringValueIds.O).isEmpty());
        assertEquals("color", resources.getResourceTypeName(RawResIds.objectiveOverTarget));
        // An alpha of 0xFF shows the colour is fully opaque.
        assertEquals(0xFF, Color.alpha(resources.getColor(RawResIds.objectiveOverTarget, null)));
    }

    @Test
    public void everyNumberedIdHasTheTypeOfItsTypeByte() throws Exception {
        // Indexed by an id's type byte, so for example the type byte 6 expects "color" and 13
        // expects "layout"; null marks a type byte that no id should carry.
        String[] types = {null, "anim", null, "array", "attr", "bool", "color", "dimen", "drawable", null, "id",
                "integer", null, "layout", null, null, "plurals", "raw", "string", "style"};
        // The id holder classes whose static int fields are all checked.
        Class<?>[] holders = {AnimResIds.class, ColorResIds.class, DimensStyleIds.class, DrawableResIds.class,
                IdResIds.class, LayoutResIds.class, MenuResIds.class, RawResIds.class, ResourceIds.class,
                StringResIds.class, StringValueIds.class, ResourceIdsA.class, ResourceIdsB.class,
                resources.ResourceIdsType07.class, resources.ResourceIdsType08.class, res.R.layout.class};
        Resources resources = context.getResources();
        int checked = 0;
        for (Class<?> holder : holders) {
            for (Field field : holder.getDeclaredFields()) {
                // Skips instance fields and fields that are not ints, which are not resource ids.
                if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                int id = field.getInt(null);
                // (id >> 16) & 0xff takes the third byte of the id, so an id 0x7f060012 gives 6
                // and must report the type "color"; the message names the field that failed.
                assertEquals(holder.getName() + "." + field.getName(), types[(id >> 16) & 0xff],
                        resources.getResourceTypeName(id));
                checked++;
            }
        }
        // Needs more than 1000 checked ids, so a holder list that yields no fields cannot pass by
        // checking nothing.
        assertTrue(checked > 1000);
    }
}
