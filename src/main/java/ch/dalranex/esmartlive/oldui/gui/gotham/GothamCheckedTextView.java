/*
 * Checked text view whose typeface setters replace platform faces and bold or italic flags with
 * cached Gotham faces from GothamTypefaceLoader, and leave unknown faces as given. It has only the
 * attribute-set constructor and applies no face there, so the mapping works only through
 * setTypeface calls.
 */
package ch.dalranex.esmartlive.oldui.gui.gotham;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * A TextView with GothamTypeface applied
 */
public class GothamCheckedTextView extends AppCompatCheckedTextView {

    public GothamCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Style decides alone and tf is discarded. BOLD gives Bold, ITALIC gives Italic and
     * BOLD_ITALIC gives BoldItalic, while everything else, NORMAL included, gives Normal. A loader
     * failure yields null, which is passed on to super.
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
     * DEFAULT_BOLD maps to Bold and DEFAULT to Normal, while SERIF, MONOSPACE and SANS_SERIF map
     * to their Normal variants. A null face equals none of these and goes to super as null.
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
