/*
 * Edit text whose typeface setters replace platform faces and style flags with Gotham faces cached
 * by GothamTypefaceLoader, and pass any other face through. Only the attribute-set constructor is
 * defined, and it applies no face, so Gotham appears only after a setTypeface call.
 */
package ch.dalranex.esmartlive.oldui.gui.gotham;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A TextView with GothamTypeface applied
 */
public class GothamEditText extends AppCompatEditText {

    public GothamEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only style is read. For example, setTypeface(anyFace, Typeface.ITALIC) sets the Italic face,
     * and an unmatched style such as NORMAL sets Normal. A failed load passes null to super.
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
     * Equality checks against the platform constants pick the Gotham variant. A face equal to none
     * of them, null included, is set unchanged, and a failed load hands null to super.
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
