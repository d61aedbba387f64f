/*
 * Calls the footer fragment's onCreateView directly, with the application's inflater and no
 * container or saved state. It checks that the returned root is a ConstraintLayout whose first
 * child is a Button.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FooterFragmentTest {

    @Test
    public void inflatesALayoutThatTheMapperBinds() {
        // onCreateView dereferences the binding, so a layout that the mapper doesn't know fails here
        View root = new FooterFragment().onCreateView(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
        assertTrue(root instanceof ConstraintLayout);
        assertTrue(((ConstraintLayout) root).getChildAt(0) instanceof Button);
    }
}
