/*
 * Text view that replaces platform typefaces with Gotham faces from GothamTypefaceLoader,
 * including at construction: both constructors run the current face back through setTypeface.
 * Unlike the sibling widgets, a null face also becomes Normal. A view whose face is null or
 * DEFAULT when construction finishes therefore still ends up on Gotham, unless the loader fails.
 */
package ch.dalranex.esmartlive.oldui.gui.gotham;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with GothamTypeface applied
 */
public class GothamTextView extends AppCompatTextView {

    /**
     * Constructor for views created in code; whatever face super leaves in place is remapped at
     * once.
     */
    public GothamTextView(Context context) {
        super(context);

        applyDefaultTypeface();
    }

    /**
     * Feeds the current face into the single-argument setTypeface, so DEFAULT or null becomes
     * Normal, SERIF becomes NormalSerif, and so on. It runs after super's constructor, so
     * getContext() is available for the loader.
     */
    private void applyDefaultTypeface() {
        setTypeface(getTypeface());
    }

    /**
     * The tf argument is ignored. Style alone chooses Bold, Italic or BoldItalic, and any other
     * value, NORMAL included, gives Normal.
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
     * Attribute-set constructor; after super has processed the attributes, the resulting face is
     * remapped to Gotham.
     */
    public GothamTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyDefaultTypeface();
    }

    /**
     * Platform faces become their Gotham style, DEFAULT and null become Normal Gotham, and any
     * other face (such as a Gotham face) is set as given, as in the sibling widgets.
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
        else if (tf == null || Typeface.DEFAULT.equals(tf))
            super.setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(),
                    GothamTypefaceLoader.GothamStyle.Normal));
        else
            super.setTypeface(tf);
    }
}
