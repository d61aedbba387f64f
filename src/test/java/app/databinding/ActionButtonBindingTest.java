/*
 * Drives the generated ActionButtonBinding over a view tree built in code, checking that the
 * button follows the footer view model's state and that a click is reported back as that state.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.repository.LocaleProvider;
import ch.dalranex.esmartlive.newui.ui.common.FooterViewModel;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;

@RunWith(RobolectricTestRunner.class)
public class ActionButtonBindingTest {

    @Test
    public void followsTheFooterStateAndPassesClicksOn() {
        Context context = RuntimeEnvironment.getApplication();
        ConstraintLayout root = new ConstraintLayout(context);
        // The binding finds its root and its button by these tag strings, so they must match what
        // the generated binding expects.
        root.setTag("layout/footer_fragment_0");
        Button button = new Button(context);
        button.setTag("binding_1");
        root.addView(button);
        ActionButtonBinding binding = new ActionButtonBinding(null, root);
        // A resumed owner keeps LiveData observers active, so state changes reach the binding.
        binding.setLifecycleOwner(new StartedOwner());
        FooterViewModel footer = new FooterViewModel(new LocaleProvider(context));
        footer.setState(PanelState.NONE);

        binding.setFragment(footer);
        // executePendingBindings applies the first values at once; later changes arrive through
        // the main looper.
        binding.executePendingBindings();
        assertEquals(View.GONE, button.getVisibility());
        assertEquals("-", button.getText().toString());

        footer.setState(PanelState.CONNECTIONS_ADD_TABLET);
        // The state change is posted to the main looper, and idling it runs the rebinding before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(context.getString(app.res2.StringValueIds.Y1), button.getText().toString());

        // The click hands the current state to the view model's click event.
        button.performClick();
        assertEquals(PanelState.CONNECTIONS_ADD_TABLET, footer.getClickEvent().getValue());
    }

    private static final class StartedOwner implements LifecycleOwner {
        private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        StartedOwner() {
            // Setting RESUMED moves the registry up through the earlier states, so observers
            // registered on this owner are active.
            lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }
}
