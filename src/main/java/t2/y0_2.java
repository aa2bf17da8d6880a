/*
 * Maps each z3_2 constant's ordinal to a fixed case number, DOUBLE to 1 through MESSAGE to 18, so
 * a switch can branch on it.
 */
package t2;

public final class y0_2 {
    /**
     * Sized to the number of z3_2 constants. Slots not assigned below stay 0.
     */
    public static final int[] $SwitchMap$t2$z3_2 = new int[z3_2.values().length];

    static {
        // Each assignment is in its own try. A constant missing from z3_2 at run time raises
        // NoSuchFieldError, which skips only that slot instead of failing class initialization.
        try {
            $SwitchMap$t2$z3_2[z3_2.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.UINT32.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.SFIXED32.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.SFIXED64.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.SINT32.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.SINT64.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.ENUM.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.BYTES.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.m.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.GROUP.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$t2$z3_2[z3_2.MESSAGE.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
