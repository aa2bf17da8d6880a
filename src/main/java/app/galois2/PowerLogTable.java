/*
 * Builds power and log tables for arithmetic modulo 929 so that multiply and inverse are table
 * lookups; the static instance fills them once when the class loads.
 */
package app.galois2;

import app.polynomial.FieldPolynomial;

// Exponent and logarithm tables over GF(929) with generator 3.
public final class PowerLogTable {
    public final FieldPolynomial zero;
    public final FieldPolynomial one;
    public final int[] expTable;
    public final int[] logTable;

    public static final PowerLogTable instance = new PowerLogTable();

    public PowerLogTable() {
        int value = 1;
        this.expTable = new int[929];
        this.logTable = new int[929];
        int x;
        for(int i = 0; i < 929; ++i) {
            // Stores 3^i mod 929. After the full cycle, expTable[928] equals expTable[0] = 1 by
            // Fermat's theorem, and inverse relies on that when log a is 0.
            this.expTable[i] = value;
            value = value * 3 % 929;
        }

        x=0;
        while(x<928)
        {
            this.logTable[this.expTable[x]] = x;
            x=x+1;
        }


        // The polynomials are made after both tables because they receive this instance.
        this.zero = new FieldPolynomial(this, new int[]{0});
        this.one = new FieldPolynomial(this, new int[]{1});
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // With a = 3^k, 3^(928-k) is the inverse of a. For example, a = 1 has k = 0 and reads
        // index 928.
        return this.expTable[929 - this.logTable[a] - 1];
    }

    public final int multiply(int a, int b) {
        if (a != 0 && b != 0) {
            // Adds the logs mod 928, the period of the powers. For example, 3 × 3 has logs 1 + 1 =
            // 2, and expTable[2] = 9.
            int logSum = (this.logTable[a] + this.logTable[b]) % 928;

            return this.expTable[logSum];
        }
        return 0;
    }
}
