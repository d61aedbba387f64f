/*
 * Builds the four views of the ticketing layout in code, binds them to a TicketingViewModel and
 * checks which of them show as the loading and enabled flags change.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.repository.LocaleProvider;
import app.repository.TicketingUrlBuilder;
import ch.dalranex.esmartlive.newui.ui.ticketing.TicketingViewModel;

@RunWith(RobolectricTestRunner.class)
public class TicketingBindingTest {

    @Test
    public void showsLoadingAndErrorWhileTheUrlComesIn() {
        Context context = RuntimeEnvironment.getApplication();
        ConstraintLayout root = new ConstraintLayout(context);
        // The root tag and the binding_1 to binding_4 tags let the generated binding find its
        // views, so the index given to add decides which slot each view fills.
        root.setTag("layout/ticketing_fragment_0");
        WebView web = add(root, new WebView(context), 1);
        TextView title = add(root, new TextView(context), 2);
        ProgressBar loading = add(root, new ProgressBar(context), 3);
        Button retry = add(root, new Button(context), 4);
        TicketingBinding2 binding = new TicketingBinding2(null, root);
        // A set-up activity is a started lifecycle owner, so LiveData changes reach the binding.
        binding.setLifecycleOwner(Robolectric.buildActivity(ComponentActivity.class).setup().get());
        TicketingViewModel viewModel = new TicketingViewModel(new TicketingUrlBuilder(context, new LocaleProvider(context)));

        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        // Before any flag is set, the progress bar is hidden and the web view shows.
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        viewModel.setLoading(true);
        // Loading is set before refresh, and once the main looper has run the progress bar must
        // still show.
        viewModel.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, loading.getVisibility());

        // With loading cleared and enabled set, the screen switches from the web view to the title
        // and the retry button.
        viewModel.setLoading(false);
        viewModel.setEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
    }

    /**
     * Tags the view, adds it to the root and returns it with its own type so the test can keep a
     * typed reference.
     */
    private static <V extends View> V add(ConstraintLayout root, V view, int index) {
        view.setTag("binding_" + index);
        root.addView(view);
        return view;
    }
}
