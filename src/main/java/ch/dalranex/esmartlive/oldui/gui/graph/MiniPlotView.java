/*
 * History graph view in mini mode, passing true as HistoGraphView's mini flag.
 */
package ch.dalranex.esmartlive.oldui.gui.graph;

import android.content.Context;
import android.util.AttributeSet;

public class MiniPlotView extends HistoGraphView {

    public MiniPlotView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
