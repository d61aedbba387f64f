/*
 * Names the stepping commands and gives each its lowercase wire text, such as "step_up".
 */
package app.protocol;

public enum StepCommand {
    stop("stop"),
    stepUp("step_up"),
    stepDown("step_down");

    private final String name;

    StepCommand(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
