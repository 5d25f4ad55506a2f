package com.ixsafen.blazesdk;

public abstract class IntArrayHelper {

    /**
     * The copyFirst source; it holds only four values.
     */
    public static final int[] SEQUENCE = { 1, 2, 3, 4 };

    /**
     * Maps a 1-based index into a 0-based index.
     * Throws a NullPointerException for zero.
     */
    public static int toZeroBasedIndex(int index) {
        // Zero has no 0-based counterpart, so it is rejected; for example 3 becomes 2.
        if (index == 0) {
            throw null;
        }
        return index - 1;
    }

    /**
     * Returns a copy of the first [length] elements of the backing sequence ([1, 2, 3, 4])
     * as an IntArray.
     */
    public static int[] copyFirst(int length) {
        // A length above 4 throws IndexOutOfBoundsException and a negative one throws
        // NegativeArraySizeException; copyFirst(2) gives [1, 2].
        int[] result = new int[length];
        System.arraycopy(SEQUENCE, 0, result, 0, length);
        return result;
    }
}
