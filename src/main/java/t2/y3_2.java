package t2;

public final class y3_2 extends IllegalArgumentException {

    /** Creates the exception for the unpaired surrogate at the given index. */
    public y3_2(int index, int length) {
        // For example, index 3 of length 10 gives "Unpaired surrogate at index 3 of 10".
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
