/*
 * Button whose typeface setters swap platform faces and style flags for Gotham faces cached by
 * GothamTypefaceLoader, and set any face matching no platform constant unchanged. Only the
 * attribute-set constructor exists. Unlike GothamTextView, it applies no face itself, so Gotham
 * takes effect only when something calls a setter.
 */
package ch.dalranex.esmartlive.oldui.gui.gotham;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A TextView with GothamTypeface applied
 */
public class GothamButton extends AppCompatButton {

    public GothamButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The passed face is ignored and only style picks the result. NORMAL and any unlisted value
     * give Normal. If the loader fails, null is what reaches super.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        if (style == Typeface.BOLD)
            super.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                            GothamTypefaceLoader.GothamStyle.Bold));
        else if (style == Typeface.ITALIC)
            super.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                            GothamTypefaceLoader.GothamStyle.Italic));
        else if (style == Typeface.BOLD_ITALIC)
            super.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                            GothamTypefaceLoader.GothamStyle.BoldItalic));
        else
            super.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                            GothamTypefaceLoader.GothamStyle.Normal));
    }

    /**
     * Each check uses equals against a platform constant. A null face equals none of them, so it
     * reaches super unchanged, as does any other face.
     */
    @Override
    public void setTypeface(Typeface tf) {
        if (Typeface.SERIF.equals(tf))
            super.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                            GothamTypefaceLoader.GothamStyle.NormalSerif));
        else if (Typeface.MONOSPACE.equals(tf))
            super.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                            GothamTypefaceLoader.GothamStyle.NormalMonospace));
        else if (Typeface.SANS_SERIF.equals(tf))
            super.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                            GothamTypefaceLoader.GothamStyle.NormalSans));
        else if (Typeface.DEFAULT_BOLD.equals(tf))
            super.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                            GothamTypefaceLoader.GothamStyle.Bold));
        else if (Typeface.DEFAULT.equals(tf))
            super.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                            GothamTypefaceLoader.GothamStyle.Normal));
        else
            super.setTypeface(tf);
    }
}
