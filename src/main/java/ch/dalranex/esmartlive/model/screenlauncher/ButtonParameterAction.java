/*
 * Maps the integer codes 1 to 3 to parameter tile actions and back.
 */
package ch.dalranex.esmartlive.model.screenlauncher;

public enum ButtonParameterAction {

    Parameter(1),
    CommandsAndConsumption(2),
    ScenesConfig(3);

    private final int type;

    ButtonParameterAction(int i) {
        this.type = i;
    }

    /**
     * Linear search over the constants; any unmatched code, such as 0 or 7, falls back to
     * Parameter rather than null.
     */
    public static ButtonParameterAction getButtonParameterAction(int type) {
        for (ButtonParameterAction value : ButtonParameterAction.values()) {
            if (value.type == type) {
                return value;
            }
        }
        return ButtonParameterAction.Parameter;
    }

    public int getType() {
        return type;
    }

}
