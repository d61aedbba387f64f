package app.mapping;

/**
 * Implementations are expected to make unmap reverse map for any value map produced.
 */
public interface BidirectionalMapper<A, B> {
    /**
     * Maps the object into another representation.
     */
    B map(A object);

    // Maps an object produced by map back to its original form.
    A unmap(B object);
}
