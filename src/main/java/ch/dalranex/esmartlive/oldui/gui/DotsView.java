/*
 * A horizontal row of dot views, aligned to the bottom centre, used to show a position. The count
 * comes from the numDots layout attribute or from setNumDots, and each change rebuilds every child
 * from scratch. One dot carries the selected state, which the dot drawable can render differently.
 * setSelectedIndex moves that state by clearing the old dot and marking the new one.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import res.Dimens;
import res.Drawables;
import res.Styleables;

import java.util.ArrayList;
import java.util.List;

public class DotsView extends LinearLayout {
    private int numDots;
    /**
     * Starts at 0, so after construction the first dot is selected unless the index has already
     * been changed.
     */
    private int selectedIndex;
    /**
     * Holds the same View objects that are added as children, in the same order, so an index here
     * matches the child position.
     */
    private List dots;

    public DotsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        numDots = 0;
        dots = new ArrayList<View>();

        readAttributes(attributeSet);
        rebuildDots();
    }

    /**
     * Any exception while reading the attributes is swallowed and numDots stays 0, which gives an
     * empty row. The TypedArray is recycled only when it was actually obtained.
     */
    private void readAttributes(AttributeSet attributeSet) {
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attributeSet, Styleables.DotsView);
            numDots = a.getInt(Styleables.DotsView_numDots,0);
        } catch (Exception ignored) { }
        if(a == null)
            return;
        a.recycle();
    }

    /**
     * Rebuild the dots
     */
    private void rebuildDots() {
        // Clearing both the list and the children keeps them in step. Without this, a second call
        // would append a second set of dots.
        dots.clear();
        removeAllViews();

        setGravity(Gravity.BOTTOM | Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);

        if(numDots > 0) {
            for(int i = 0; i < numDots; i++) {
                View dot = new View(getContext());

                int w = getContext().getResources().getDimensionPixelSize(Dimens.dotSize);
                int m = getContext().getResources().getDimensionPixelSize(Dimens.dotMargin);

                LayoutParams layoutParams = new LayoutParams(w,w);
                layoutParams.setMargins(m, m, m, m);
                dot.setBackgroundResource(Drawables.dot);
                dots.add(dot);
                // Selection is reapplied from selectedIndex, so a rebuild keeps the chosen
                // position if it is still below the new count. Otherwise no dot is selected.
                if(i == selectedIndex) {
                    ((View)dots.get(i)).setSelected(true);
                } else {
                    ((View)dots.get(i)).setSelected(false);
                }
                addView(dot, layoutParams);
            }
        }
    }

    /**
     * An index at or past the end is redirected to dot 0, both when clearing the old dot and when
     * marking the new one. selectedIndex still stores the raw value, so with 3 dots,
     * setSelectedIndex(5) selects dot 0.
     */
    public void setSelectedIndex(int index) {
        ((View)dots.get(selectedIndex < dots.size() ? selectedIndex : 0)).setSelected(false);

        selectedIndex = index;

        ((View)dots.get(index < dots.size() ? selectedIndex : 0)).setSelected(true);
        invalidate();
    }
    public void setNumDots(int numDots) {
        this.numDots = numDots;
        // Rebuilding discards the old views, so the selection is restored only through
        // selectedIndex.
        rebuildDots();
        invalidate();
    }
    public int getNumDots() {
        return numDots;
    }
}
