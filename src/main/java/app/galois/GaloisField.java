/*
 * Builds arithmetic over binary fields GF(2^m) and keeps six ready-made ones, two of them also
 * exposed as aztecField and qrCodeField. The constructor fills an exponent table of powers of 2,
 * reduced by the primitive polynomial, and a log table that inverts it. multiply and inverse then
 * work by adding or negating logarithms modulo size - 1 rather than by polynomial arithmetic. Each
 * field also owns zero and one polynomials, and GaloisPolynomial calls back into multiply and
 * logTable.
 */
package app.galois;

import androidx.annotation.NonNull;

public final class GaloisField {
    public static final GaloisField field67; // x^6 + x + 1
    public static final GaloisField field1033; // x^10 + x^3 + 1
    public static final GaloisField field19; // x^4 + x + 1
    public static final GaloisField field4201; // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField field285; // x^8 + x^4 + x^3 + x^2 + 1
    public static final GaloisField field301; // x^8 + x^5 + x^3 + x^2 + 1
    public static final GaloisField aztecField;
    public static final GaloisField qrCodeField;

    /**
     * Number of field elements, a power of two such as 16 or 256. Element values must lie in 0 to
     * size - 1 to index the tables.
     */
    public final int size;
    public final int generatorBase;
    public final int primitive;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final GaloisPolynomial one;

    @NonNull
    public final GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    /**
     * Because alpha^(size-1) is 1, the inverse of alpha^k is alpha^(size-1-k). In GF(16) built
     * from 0x13, logTable[2] is 1 and expTable[14] is 9. Multiplying 2 by 9 gives exponent 15,
     * which wraps to alpha^0 = 1.
     */
    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }

    /**
     * Zero has no logarithm, so it is handled first. In GF(16), logTable[8] is 3, and 3 + 3 = 6,
     * so expTable[6] is 12, matching x^3 * x^3 = x^6 = x^3 + x^2.
     */
    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @NonNull
    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2; // we're assuming the generator alpha is 2
            // When doubling overflows into bit m, XOR with the primitive clears that bit and
            // reduces the value. In GF(16) with 0x13, 8 doubles to 16, and 16 ^ 0x13 = 3, so
            // alpha^4 = 3.
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        this.logTable = new int[size];
        // logTable[0] == 0 but this should never be used
        for (int i = 0; i < size - 1; i++) {
            // The loop stops at size - 2 because expTable[size - 1] is 1 again. One more step
            // would overwrite logTable[1] with size - 1 instead of 0.
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPolynomial(this, new int[]{0});
        one = new GaloisPolynomial(this, new int[]{1});
    }

    static {
        // field285 is the only field built with generatorBase 0. The aliases point at the very
        // objects field67 and field285, so polynomials made under either name share one field when
        // fields are compared by identity.
        field4201 = new GaloisField(0x1069, 4096, 1);
        field1033 = new GaloisField(0x409, 1024, 1);
        field67 = new GaloisField(0x43, 64, 1);
        field19 = new GaloisField(0x13, 16, 1);
        field285 = new GaloisField(0x11D, 256, 0);
        field301 = new GaloisField(0x12D, 256, 1);
        aztecField = field67;
        qrCodeField = field285;
    }
}
