/*
 * Represents a polynomial whose coefficients are elements of one GaloisField. Coefficients are
 * stored highest degree first, with no leading zeros except in the constant zero. The constructor
 * enforces that form and every operation builds its result through it, so isZero only needs the
 * first entry. Addition and subtraction are both XOR, products go through field.multiply, and zero
 * results come back as the field's shared zero. Two polynomials combine only when they hold the
 * same GaloisField object.
 */
package app.galois;

import androidx.annotation.NonNull;

@SuppressWarnings("UnusedReturnValue")
public final class GaloisPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    /**
     * Indexes from the end because the array is highest degree first. For [3, 0, 1], meaning 3x^2
     * + 1, coefficient(0) is 1 and coefficient(2) is 3. A degree above the polynomial's own gives
     * a negative index and throws.
     */
    public final int coefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * Holds only because the constructor strips leading zeros, which leaves [0] as the sole form
     * of zero.
     */
    public final boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * Multiplying by 1 returns this same object rather than a copy, and multiplying by 0 returns
     * the field's shared zero.
     */
    @NonNull
    public final GaloisPolynomial scale(int scalar) {
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int size = coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GaloisPolynomial(field, product);
    }

    @NonNull
    public final GaloisPolynomial multiply(@NonNull GaloisPolynomial other) {
        // GaloisField does not override equals, so this is an identity check. Two fields built
        // with the same arguments still count as different.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return field.zero;
        }
        int[] aCoefficients = coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        // A schoolbook product with XOR as addition. For [1, 1] times [1, 1], the middle term gets
        // 1 ^ 1 = 0, giving [1, 0, 1], so (x + 1)^2 = x^2 + 1.
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] ^= field.multiply(aCoeff, bCoefficients[j]);
            }
        }
        return new GaloisPolynomial(field, product);
    }

    @NonNull
    public final GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zero;
        }
        int size = coefficients.length;
        // The extra degree slots stay zero, which shifts every term up. [1, 1] with degree 2 and
        // coefficient 3 becomes [3, 3, 0, 0], that is 3x^3 + 3x^2.
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPolynomial(field, product);
    }

    @NonNull
    @Override
    public String toString() {
        // Each nonzero coefficient prints as a power of alpha through logTable, and a coefficient
        // of 1 is left out except at degree 0. For example, [2, 0, 1] prints as ax^2 + 1.
        if (isZero()) {
            return "0";
        }
        StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));
        for (int degree = coefficients.length; --degree >= 0; ) {
            int coefficient = coefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(degree == coefficients.length - 1 ? "-" : " - ");
                    coefficient = -coefficient;
                } else if ((result.length() > 0)) {
                    result.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

    @NonNull
    public final GaloisPolynomial add(@NonNull GaloisPolynomial other) {
        // The same identity rule as in multiply applies here.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // When one operand is zero the other comes back unchanged, so the result may be the same
        // object as an input.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smallerCoefficients = coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        // The longer array's extra high-order terms are copied as they are, and the rest are
        // aligned at the low end and XORed. For [1, 1] plus [1, 0], the leading terms cancel to
        // [0, 1], which the constructor trims to [1].
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        return new GaloisPolynomial(field, sumDiff);
    }

    /**
     * <p>Evaluates this polynomial at a given {@code a},
     * using Horner's Method for efficient computation.</p>
     *
     * @param a The value at which to evaluate the polynomial.
     * @return The evaluation result.
     */
    public final int evaluateAt(int a) {
        if (a == 0) {
            // Just return the x^0 coefficient
            return coefficient(0);
        }
        if (a == 1) {
            // Just the sum of the coefficients
            int result = 0;
            for (int coefficient : coefficients) {
                GaloisField field4201 = GaloisField.field4201;
                result ^= coefficient;
            }
            return result;
        }
        // Each step multiplies by a and adds the next lower coefficient. For x^2 + 1, stored as
        // [1, 0, 1], at a = 2 in GF(16) the result goes 1, then 2 * 1 ^ 0 = 2, then 2 * 2 ^ 1 = 5.
        int result = coefficients[0];
        int size = coefficients.length;
        for (int i = 1; i < size; i++) {
            result = field.multiply(a, result) ^ coefficients[i];
        }
        return result;
    }

    public GaloisPolynomial(@NonNull GaloisField field, @NonNull int[] coefficients) {
        // An empty array has no degree, so it is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Leading zeros are stripped: [0, 0, 3, 1] becomes [3, 1], and an all-zero array such as
        // [0, 0] becomes [0].
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(
                        coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length
                );
            }
        } else {
            // When no trimming is needed the caller's array is kept, not copied, so it must not be
            // changed afterwards.
            this.coefficients = coefficients;
        }
    }
}
