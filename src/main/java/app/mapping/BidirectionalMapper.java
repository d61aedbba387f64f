package app.mapping;

/**
 * Implementations are expected to make unmap reverse map for any value map produced.
 */
public interface BidirectionalMapper {
    /**
     * Maps the object into another representation.
     */
    Object map(Object object);

    // Maps an object produced by map back to its original form.
    Object unmap(Object object);
}
