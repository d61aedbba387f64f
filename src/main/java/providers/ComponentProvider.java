/*
 * Supplies two collaborators, a task and a component, through separate getters.
 */
package providers;

import components.Component;
import app.tasks.Task;

public interface ComponentProvider {
    Task getFirstComponent();

    Component getSecondComponent();
}
