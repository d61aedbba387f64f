/*
 * Declares a single call that receives a NewHelpActivity to bind.
 */
package app.ui.help;

import ch.dalranex.esmartlive.newui.ui.help.NewHelpActivity;

public interface HelpActivityBinder {
    void bindHelp(NewHelpActivity helpActivity);
}
