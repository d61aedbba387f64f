package randombase;

import java.util.Random;

/**
 * Supplies the Random that callers draw numbers from.
 */
public abstract class RandomProvider {

    public abstract Random createRandom();
}
