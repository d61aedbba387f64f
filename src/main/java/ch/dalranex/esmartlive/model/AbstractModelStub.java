/*
 * Declares an empty abstract class with no fields or methods.
 */
package ch.dalranex.esmartlive.model;

public abstract class AbstractModelStub {
}
