/*
 * Single-method contract mapping two untyped arguments to one untyped result.
 */
package functional;

public interface BinaryFunction {
    Object apply(Object arg1, Object arg2);
}
