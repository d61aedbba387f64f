package components;

/**
 * A part that a ComponentProvider supplies.
 */
public interface Component {
}
