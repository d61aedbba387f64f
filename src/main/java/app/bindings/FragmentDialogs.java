package app.bindings;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s_2;

import app.ui.dialog.InputDialogFragment;

public abstract class FragmentDialogs {
    /**
     * Passes null for both optional arguments.
     */
    public static InputDialogFragment showSimpleDialog(s_2 activity, String tag, String title) {
        return showDialogWithArgs(activity, tag, title, null, null);
    }

    /**
     * The tag lets FragmentUtils.isFragmentShown find the dialog later. The dialog is returned so
     * the caller can keep it.
     */
    public static InputDialogFragment showDialogWithArgs(s_2 activity, String tag, String title, String arg1, String arg2) {
        FragmentManager fragmentManager = activity.i0();
        InputDialogFragment dialog = InputDialogFragment.newInstance(title, arg1, arg2);
        dialog.J2(fragmentManager, tag);
        return dialog;
    }
}
