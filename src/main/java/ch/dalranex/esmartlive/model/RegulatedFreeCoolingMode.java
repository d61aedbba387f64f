/*
 * Holds the on/off flag of regulated free cooling and tells registered listeners only when the
 * value actually changes, because setIsOn returns early on an unchanged value. The copy-on-write
 * set ignores duplicates and tolerates changes during notification. A listener's exception is
 * logged and reported without stopping the others. reset() clears the flag silently, so a later
 * setIsOn(true) still notifies.
 */
package ch.dalranex.esmartlive.model;

import ch.dalranex.esmartlive.model.listeners.RegulatedFreecoolingListener;

import app.util.CrashReporter;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public class RegulatedFreeCoolingMode {

    private final Collection<RegulatedFreecoolingListener> mListeners = new CopyOnWriteArraySet<>();
    private boolean isOn;

    public void addListener(RegulatedFreecoolingListener listener){
        mListeners.add(listener);
    }

    public void removeListener(RegulatedFreecoolingListener listener){
        mListeners.remove(listener);
    }

    public void setIsOn(boolean isOn){
        if(this.isOn == isOn) return;

        this.isOn = isOn;
        for(RegulatedFreecoolingListener listener : mListeners){
            try{
                listener.onRegulatedFreecoolingReceived(this.isOn);
            }catch (Exception ex){
                ex.printStackTrace();
                CrashReporter.recordException(ex);
            }
        }
    }

    public boolean isOn() {
        return isOn;
    }

    public void reset(){
        isOn = false;
    }
}
