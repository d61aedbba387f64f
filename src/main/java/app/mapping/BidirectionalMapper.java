package app.mapping;

/**
 * Implementations are expected to make unmap reverse map for any value map produced.
 */
public interface BidirectionalMapper<S, D> {
    /**
     * Maps the object into another representation.
     */
    D map(S object);

    // Maps an object produced by map back to its original form.
    S unmap(D object);
}
