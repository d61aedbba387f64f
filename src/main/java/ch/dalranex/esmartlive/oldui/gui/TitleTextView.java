/*
 * A title row with a centred GothamTextView between two 2 px lines, each running from a parent
 * edge to the text and both taking the text colour. The child views are built first so that
 * readAttributes can apply the XML text, colour, size and style to them.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import resources.Colors;
import resources.Dimens;
import resources.Ids;
import resources.Styleables;

public class TitleTextView extends RelativeLayout {

    private GothamTextView textView;
    private View topLine, bottomLine;

    private String text;
    private int textColor;
    private float textSize;
    private int textStyle = -1;

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before readAttributes, which writes into textView and the two lines.
        createViews();
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = null;
        // Any exception while reading leaves the fields at their defaults (null text, 0 colour and
        // size, style -1), and the checks below then skip them; the array is still recycled if it
        // was obtained.
        try {
            a = getContext().obtainStyledAttributes(attrs, Styleables.TitleTextView);
            // If text is absent, getText returns null and text stays null.
            CharSequence textAttr = a.getText(Styleables.TitleTextView_text);
            text = textAttr != null ? textAttr.toString() : null;
            textColor = a.getColor(Styleables.TitleTextView_textColor, ContextCompat.getColor(getContext(), Colors.primary));
            textSize = a.getDimensionPixelSize(Styleables.TitleTextView_textSize, getResources().getDimensionPixelSize(Dimens.title_text_size));
            textStyle = a.getInt(Styleables.TitleTextView_textStyle, -1);

        } catch (Exception ex) {
        }
        if (text != null) {
            textView.setText(text);
        }
        // The size default comes from Dimens.title_text_size, so 0 only occurs if reading failed
        // or the value resolves to 0.
        if (textSize != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // A colour of 0 is skipped, leaving the text and lines at their own defaults.
        if (textColor != 0) {
            textView.setTextColor(textColor);
            topLine.setBackgroundColor(textColor);
            bottomLine.setBackgroundColor(textColor);
        }
        // -1 means no style attribute; otherwise the style is applied on top of the current Gotham
        // typeface.
        if (textStyle >= 0) {
            textView.setTypeface(textView.getTypeface(), textStyle);
        }

        if (a != null) {
            a.recycle();
        }
    }

    private void createViews() {

        textView = new GothamTextView(getContext());
        textView.setId(Ids.title_text);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT equals -1, the value RelativeLayout uses as TRUE for boolean rules.
        textParams.addRule(CENTER_IN_PARENT, LayoutParams.MATCH_PARENT);
        textParams.setMargins(getResources().getDimensionPixelSize(Dimens.title_text_margin), 0,
                getResources().getDimensionPixelSize(Dimens.title_text_margin), 0);
        addView(textView, textParams);

        topLine = new View(getContext());
        // Each line is 2 px tall; anchoring it to a parent edge and to one side of the text
        // stretches it across the gap despite its WRAP_CONTENT width.
        LayoutParams topLineParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 2);
        topLineParams.addRule(CENTER_VERTICAL, LayoutParams.MATCH_PARENT);
        topLineParams.addRule(ALIGN_PARENT_LEFT, LayoutParams.MATCH_PARENT);
        // topLine lies left of the text, and bottomLine mirrors it on the right.
        topLineParams.addRule(LEFT_OF, Ids.title_text);
        addView(topLine, topLineParams);

        bottomLine = new View(getContext());
        LayoutParams bottomLineParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 2);
        bottomLineParams.addRule(CENTER_VERTICAL, LayoutParams.MATCH_PARENT);
        bottomLineParams.addRule(ALIGN_PARENT_RIGHT, LayoutParams.MATCH_PARENT);
        bottomLineParams.addRule(RIGHT_OF, Ids.title_text);
        addView(bottomLine, bottomLineParams);
    }

    /**
     * Changes only the label; the line colours stay as set from the attributes.
     */
    public final void setText(CharSequence text) {
        textView.setText(text);
    }

    public final void setText(int resourceId) {
        textView.setText(resourceId);
    }
}
