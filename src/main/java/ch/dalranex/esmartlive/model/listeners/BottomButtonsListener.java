/*
 * Callback interface that receives an int identifying the newly selected bottom button.
 */
package ch.dalranex.esmartlive.model.listeners;

import java.util.EventListener;

public interface BottomButtonsListener extends EventListener {

    void onSelectionChanged(int button);
}
