/*
 * Mutable link between an automation and its settings. It records which AutomationType singleton
 * and which automation id apply, plus two separate boolean flags. Callers read and write these
 * through getters and setters; nothing here checks the values.
 */
package ch.dalranex.esmartlive.model.scenes.api;

public final class SceneAutomation {
    private int id;

    private AutomationType automationType;

    private int automationId;

    /**
     * Kept apart from enabled; the two flags are set independently and this class never derives
     * one from the other.
     */
    private boolean active;

    private boolean enabled;

    /**
     * The default instance has a null automation type, so callers must check or set it before
     * matching on it.
     */
    public SceneAutomation() {
        this(0, null, 0, false, false);
    }

    public SceneAutomation(int id, AutomationType automationType, int automationId, boolean active, boolean enabled
    ) {
        this.id = id;
        this.automationType = automationType;
        this.automationId = automationId;
        this.active = active;
        this.enabled = enabled;
    }

    public boolean getActive() {
        return active;
    }

    public int getAutomationId() {
        return automationId;
    }

    public AutomationType getAutomationType() {
        return automationType;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAutomationId(int automationId) {
        this.automationId = automationId;
    }

    public void setAutomationType(AutomationType automationType) {
        this.automationType = automationType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }
}
