package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.res2.IdResIds;
import app.res2.ResourceIds;

/**
 * Reusable input dialog that reports submitted text back to a listening fragment.
 */
public class InputDialogFragment extends DialogFragment {
    /**
     * Use newInstance, which stores the title, message and old value in the arguments bundle.
     */
    public InputDialogFragment() {
    }

    private EditText inputField;

    /**
     * Inflates the text-entry layout and pre-fills the existing value.
     */
    private void setupInputView(AlertDialog.Builder builder, String input) {
        View view = LayoutInflater.from(getContext()).inflate(IdResIds.dialog_input, null);
        builder.setView(view);

        inputField = view.findViewById(ResourceIds.input_value);
        inputField.setText(input);
        inputField.requestFocus();

        // Both getDialog() and its window are null-checked before the soft keyboard mode is set.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void onConfirm(DialogInterface dialog, int which) {
        submit();
    }

    private void onCancel(DialogInterface dialog, int which) {
        // Dismisses only when getDialog() is present and currently showing.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    /**
     * Creates the dialog fragment with title, message and initial value.
     */
    public static InputDialogFragment newInstance(String title, String message, String input) {
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("message", message);
        arguments.putString("old_value", input);
        // The keys "title", "message" and "old_value" must match the ones read back in C2.
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        String title;
        String message;
        String input;
        Bundle arguments = getArguments();
        // Missing arguments or keys fall back to title "-", no message and empty input.
        if (arguments != null) {
            title = arguments.getString("title", "-");
            message = arguments.getString("message", "");
            input = arguments.getString("old_value", "");
        } else {
            title = "-";
            message = "";
            input = "";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        // A null or empty message adds no message line.
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }

        // OK submits the entered text. Cancel only dismisses, without notifying anyone.
        builder.setPositiveButton(getString(android.R.string.ok), (dialog, i) -> onConfirm(dialog, i));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, i) -> onCancel(dialog, i));
        setupInputView(builder, input);
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }

    /**
     * Receives the submitted text.
     */
    public static interface OnInputSubmitListener {
        void onSubmit(DialogFragment input, String result, int requestCode);
    }

    /**
     * Forwards the entered text to the listening fragment, if there is one, and closes the dialog.
     */
    public void submit() {
        // If getTargetFragment() is not a listener, nothing is sent and dismiss() is not called.
        if (getTargetFragment() instanceof OnInputSubmitListener) {
            ((OnInputSubmitListener) getTargetFragment()).onSubmit(this, inputField.getText().toString(), getTargetRequestCode());
            dismiss();
        }

    }
}
