/*
 * Creates an InputDialogFragment from a title and two optional arguments and shows it on the
 * activity's support fragment manager under the given tag. The dialog is returned so the caller
 * can keep a reference to it.
 */
package app.bindings;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.InputDialogFragment;

public abstract class FragmentDialogs {
    public static InputDialogFragment showSimpleDialog(FragmentActivity activity, String tag, String title) {
        // Both extra arguments are passed as null.
        return showDialogWithArgs(activity, tag, title, null, null);
    }

    public static InputDialogFragment showDialogWithArgs(FragmentActivity activity, String tag, String title, String arg1, String arg2) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        InputDialogFragment dialog = InputDialogFragment.newInstance(title, arg1, arg2);
        dialog.show(fragmentManager, tag);
        return dialog;
    }
}
