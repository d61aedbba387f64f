/*
 * Checks that SettingsMenuAdapter's click callback reports the entry currently bound to a view
 * holder, and that rebinding a reused holder also updates its title.
 */
package app.scenes.ui;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ch.dalranex.esmartlive.R;
import ch.dalranex.esmartlive.newui.ui.scenesconfiguration.SettingsMenu;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuAdapterTest {

    @Test
    public void aClickReportsTheEntryBoundLast() {
        List<Object> clicked = new ArrayList<>();
        SettingsMenuAdapter adapter = new SettingsMenuAdapter();
        // The callback returns Unit.INSTANCE because it implements a Kotlin function type.
        adapter.setClickCallback(item -> {
            clicked.add(item);
            return Unit.INSTANCE;
        });
        adapter.submitList(Arrays.asList(SettingsMenu.Name, SettingsMenu.Delete));

        SettingsMenuAdapter.SettingsMenuViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Binds position 1, Delete, first.
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        // The reused holder reports its new entry.
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();

        // The clicks come out as Delete and then Name, so each click reported the entry bound when
        // it happened, not the first one bound.
        assertEquals(Arrays.asList(SettingsMenu.Delete, SettingsMenu.Name), clicked);
        TextView title = holder.itemView.findViewById(R.id.menuItemTitle);
        // After the rebind the title shows Name's title string.
        assertEquals(RuntimeEnvironment.getApplication().getString(SettingsMenu.Name.getTitleRes()), title.getText().toString());
    }
}
