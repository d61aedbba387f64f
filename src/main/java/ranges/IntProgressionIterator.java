/*
 * Yields ints from start toward end in increments of step. An empty range such as start 5, end 1,
 * step 1 has no elements.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    private final int step;
    private final int end;
    private boolean hasNextValue;
    private int nextValue;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean hasNext = true;
        if (step > 0) {
            if (start > end) {
                hasNext = false;
            }
        } else if (start < end) {
            hasNext = false;
        }
        this.hasNextValue = hasNext;
        // An empty walk parks nextValue at end with hasNextValue false, so nextInt throws
        // NoSuchElementException.
        this.nextValue = !hasNext ? end : start;
    }

    @Override
    public int nextInt() {
        int i = this.nextValue;
        // The walk stops only when the current value equals end exactly. So end must be start plus
        // a whole multiple of step. For example, 1, 5, 2 yields 1, 3, 5.
        if (i == this.end) {
          if (!this.hasNextValue) {
              throw new NoSuchElementException();
          } else {
              this.hasNextValue = false;
          }
        } else {
            this.nextValue += this.step;
        }

        return i;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextValue;
    }
}
