/*
 * Shows one push alert in full, parsed from the "alert_payload" JSON extra that the history list
 * puts on its intent. The title reads one string for message alerts and another for all other
 * alerts. The icon comes from the alert, and the body is its HTML text in the normal Gotham
 * typeface.
 */
package ch.dalranex.esmartlive.oldui.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import ch.dalranex.esmartlive.model.pushalert.IPushAlert;
import ch.dalranex.esmartlive.oldui.gui.TitleTextView;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import app.util.PushAlertFormatter;

/**
 * simple activity to show a push alert content
 */
public class PushAlertActivity extends PushAlertBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IdResIds.o);
        Bundle extras = getIntent().getExtras();
        // Missing extras pass null to the parser, and a missing key passes an empty string.
        String data = extras != null ? extras.getString("alert_payload", "") : null;
        IPushAlert alert = PushAlertFormatter.parseAlert(data);
        // If parsing gives no alert, the layout keeps its defaults.
        if (alert != null) {
            if (PushAlertFormatter.isMessageAlert(alert))
                ((TitleTextView) findViewById(ResourceIds.n)).setText(StringValueIds.I2);
            else
                ((TitleTextView) findViewById(ResourceIds.n)).setText(StringValueIds.v2);
            ((ImageView) findViewById(ResourceIds.o)).setImageResource(PushAlertFormatter.getAlertIcon(alert));
            TextView text = (TextView) findViewById(ResourceIds.p);
            text.setTypeface(GothamTypefaceLoader.getStyledTypeface(this, GothamTypefaceLoader.GothamStyle.Normal));
            // The text is built with false as its third argument, where the history rows pass
            // true, and it uses the one-argument fromHtml on every API level.
            text.setText(Html.fromHtml(PushAlertFormatter.getAlertText(this, alert, false)));
        }
    }
}
