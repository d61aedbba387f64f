/*
 * Data binding helpers for a compound button's checked state. One skips setChecked when the state
 * already matches; the other installs a change listener that can also report to an inverse binding
 * listener, for two-way binding.
 */
package app.text;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public abstract class CompoundButtonBindingAdapter {

    public static void setChecked(CompoundButton compoundButton, boolean z) {
        // Skipping an unchanged value avoids firing the change listener, which in two-way binding
        // would call onChange again.
        if (compoundButton.isChecked() != z) {
            compoundButton.setChecked(z);
        }
    }

    public static void setCheckedChangeListener(CompoundButton compoundButton, final CompoundButton.OnCheckedChangeListener onCheckedChangeListener, final InverseBindingListener inverseBindingListener) {
        if (inverseBindingListener == null) {
            // Without an inverse listener the given listener is installed as is, and a null
            // listener clears the current one.
            compoundButton.setOnCheckedChangeListener(onCheckedChangeListener);
        } else {
            compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    CompoundButton.OnCheckedChangeListener listener = onCheckedChangeListener;
                    if (listener != null) {
                        // The user's listener runs first, then onChange, so the binding reads the
                        // state after the user's handler has seen it.
                        listener.onCheckedChanged(compoundButton, z);
                    }
                    inverseBindingListener.onChange();
                }
            });
        }
    }
}
