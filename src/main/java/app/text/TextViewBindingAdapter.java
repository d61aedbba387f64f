/*
 * Data binding helpers for TextView text. They read the text as a String, set new text only when
 * it really differs, and install a watcher that reports edits to an inverse binding listener. The
 * tracked watcher is replaced on each binding, so a view never carries two watchers from this
 * code.
 */
package app.text;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;

import app.res.ResourceIds;

public abstract class TextViewBindingAdapter {

    /**
     * These three interfaces have no members; bindTextWatcher only checks whether each argument is
     * null.
     */
    public interface AfterTextAttribute {
    }

    public interface BeforeTextAttribute {
    }

    public interface TextChangedAttribute {
    }

    public static String getTextString(TextView textView) {
        // toString drops any spans and returns only the characters.
        return textView.getText().toString();
    }

    private static boolean textDiffers(CharSequence charSequence, CharSequence charSequence2) {
        // Exactly one null counts as different; two nulls count as equal.
        if ((charSequence == null) != (charSequence2 == null)) {
            return true;
        }
        if (charSequence == null) {
            return false;
        }
        int length = charSequence2.length();
        if (charSequence.length() != length) {
            return true;
        }
        // Characters are compared one by one and spans are ignored, so "abc" and "abd" differ at
        // index 2 and nothing else is checked.
        for (int i = 0; i < length; i++) {
            if (charSequence2.charAt(i) != charSequence.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    public static void setTextIfChanged(TextView textView, CharSequence charSequence) {
        CharSequence text = textView.getText();
        // The same reference, or null against empty current text, counts as no change, so null
        // never replaces "".
        if (charSequence != text && (charSequence != null || text.length() != 0)) {
            if (charSequence instanceof Spanned) {
                // Spanned text is compared with equals, so a change of spans alone can count as a
                // difference; plain text is compared by characters only.
                if (charSequence.equals(text)) {
                    return;
                }
            } else if (!textDiffers(charSequence, text)) {
                return;
            }
            textView.setText(charSequence);
        }
    }

    public static void bindTextWatcher(TextView textView, BeforeTextAttribute beforeTextAttribute, AfterTextAttribute afterTextAttribute, TextChangedAttribute textChangedAttribute, final InverseBindingListener inverseBindingListener) {
        TextWatcher textWatcher;
        // A watcher is created if any argument is non-null, but its only action is to call the
        // inverse listener from onTextChanged.
        if (beforeTextAttribute != null || textChangedAttribute != null || afterTextAttribute != null || inverseBindingListener != null) {
            textWatcher = new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    InverseBindingListener listener = inverseBindingListener;
                    if (listener != null) {
                        listener.onChange();
                    }
                }
            };
        } else {
            textWatcher = null;
        }
        // Swap the previously tracked watcher for the new one
        TextWatcher textWatcher2 = (TextWatcher) ListenerUtil.trackListener(textView, textWatcher, ResourceIds.resourceId);
        // The previously tracked watcher is removed, so rebinding does not leave two watchers
        // reporting the same edit.
        if (textWatcher2 != null) {
            textView.removeTextChangedListener(textWatcher2);
        }
        if (textWatcher != null) {
            textView.addTextChangedListener(textWatcher);
        }
    }
}
