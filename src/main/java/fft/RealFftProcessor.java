/*
 * Copies the input into double scratch arrays, reorders them by bit reversal, runs in-place
 * radix-2 butterflies and copies out the non-negative frequency bins, unscaled. The scratch arrays
 * belong to the instance, so one instance serves one transform call at a time.
 */
package fft;

/**
 * Fourier transform of real samples. The size must be a power of two; transform writes the
 * n / 2 + 1 complex bins as interleaved real and imaginary parts (n + 2 floats).
 */
public final class RealFftProcessor {
    private final int size;
    private final double[] re;
    private final double[] im;

    private RealFftProcessor(int size) {
        // Rejects 0, 1, negatives and sizes like 12; Integer.MIN_VALUE has one bit set but fails
        // size < 2.
        if (size < 2 || Integer.bitCount(size) != 1) {
            throw new IllegalArgumentException("FFT size must be a power of two: " + size);
        }
        this.size = size;
        this.re = new double[size];
        this.im = new double[size];
    }

    public static RealFftProcessor create(int size) {
        return new RealFftProcessor(size);
    }

    public void transform(float[] input, float[] output) {
        for (int i = 0; i < size; i++) {
            re[i] = input[i];
            im[i] = 0;
        }
        // Bit-reversal permutation, then iterative radix-2 butterflies.
        for (int i = 1, j = 0; i < size; i++) {
            // j tracks i bit-reversed by adding one from the top bit down; size 8 maps 1 to 4, 2
            // to 2 and 3 to 6.
            int bit = size >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            // The i < j test swaps each pair only once; im is all zero here, so it needs no swap.
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
            }
        }
        for (int len = 2; len <= size; len <<= 1) {
            double angle = -2 * Math.PI / len;
            double wRe = Math.cos(angle);
            double wIm = Math.sin(angle);
            for (int start = 0; start < size; start += len) {
                double curRe = 1;
                double curIm = 0;
                for (int k = 0; k < len / 2; k++) {
                    int a = start + k;
                    int b = a + len / 2;
                    double tRe = re[b] * curRe - im[b] * curIm;
                    double tIm = re[b] * curIm + im[b] * curRe;
                    re[b] = re[a] - tRe;
                    im[b] = im[a] - tIm;
                    re[a] += tRe;
                    im[a] += tIm;
                    // The old curRe is still needed to compute curIm, hence the temporary.
                    double nextRe = curRe * wRe - curIm * wIm;
                    curIm = curRe * wIm + curIm * wRe;
                    curRe = nextRe;
                }
            }
        }
        for (int k = 0; k <= size / 2; k++) {
            output[2 * k] = (float) re[k];
            output[2 * k + 1] = (float) im[k];
        }
    }

    public void close() {
    }
}
