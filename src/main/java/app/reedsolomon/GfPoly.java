/*
 * Represents a polynomial over a GaloisField as an int array with the highest-degree coefficient
 * first. It supplies addition, multiplication, scaling by a monomial and long division, which the
 * Reed-Solomon encoder uses. Terms are added with XOR and multiplied, inverted and logged through
 * the field, so it suits fields of characteristic two. Each array built here passes through the
 * constructor, which strips leading zeros and keeps index 0 nonzero except in the zero polynomial
 * {0}; isZero and the degree arithmetic in divide rely on that.
 */
package app.reedsolomon;

public final class GfPoly {
    private final GaloisField field;
    private final int[] coefficients;

    public GfPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        } else {
            this.field = field;
            int coefficientsLength = coefficients.length;
            int i;
            // Counts leading zeros. An all-zero array such as {0,0,0} collapses to {0}, while
            // {0,0,5,1} becomes {5,1}.
            if (coefficientsLength > 1 && coefficients[0] == 0) {
                for(i = 1; i < coefficientsLength && coefficients[i] == 0; ++i) {
                }

                if (i == coefficientsLength) {
                    this.coefficients = new int[]{0};
                } else {
                    this.coefficients = new int[coefficientsLength - i];
                    System.arraycopy(coefficients, i, this.coefficients, 0, this.coefficients.length);
                }
            } else {
                // An array that is already normalised is kept as given, not copied, so later
                // changes to it by the caller show through.
                this.coefficients = coefficients;
            }

        }
    }

    /**
     * Returns the internal array itself, so callers must not change it.
     */
    public int[] getCoefficients() {
        return this.coefficients;
    }

    public boolean isZero() {
        // Only the zero polynomial can have a zero leading coefficient, because the constructor
        // strips leading zeros.
        return this.coefficients[0] == 0;
    }

    public GfPoly add(GfPoly addend) {
        if (!this.field.equals(addend.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (this.isZero()) {
            return addend;
        } else if (addend.isZero()) {
            return this;
        } else {
            int[] smallerCoefficients = this.coefficients;
            int[] largerCoefficients = addend.coefficients;
            if (smallerCoefficients.length > largerCoefficients.length) {
                int[] temp = smallerCoefficients;
                smallerCoefficients = largerCoefficients;
                largerCoefficients = temp;
            }

            int[] sumDiff = new int[largerCoefficients.length];
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

            for(int i = lengthDiff; i < largerCoefficients.length; ++i) {
                // Terms are aligned at the constant term and added by XOR. For example, {1,2,3} +
                // {5,6} has lengthDiff 1 and gives {1, 2^5, 3^6} = {1,7,5}.
                sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
            }

            return new GfPoly(this.field, sumDiff);
        }
    }

    public GfPoly multiply(GfPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (!this.isZero() && !other.isZero()) {
            int[] aCoefficients = this.coefficients;
            int aLength = aCoefficients.length;
            int[] bCoefficients = other.coefficients;
            int bLength = bCoefficients.length;
            // Degrees add, so 3 and 2 coefficients (degrees 2 and 1) give 4 product slots (degree
            // 3).
            int[] product = new int[aLength + bLength - 1];

            for(int i = 0; i < aLength; ++i) {
                int aCoeff = aCoefficients[i];

                for(int j = 0; j < bLength; ++j) {
                    // Each pair of terms lands at index i + j, and XOR accumulates products that
                    // share a degree.
                    product[i + j] ^= this.field.multiply(aCoeff, bCoefficients[j]);
                }
            }

            return new GfPoly(this.field, product);
        } else {
            return this.field.getZero();
        }
    }

    public GfPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.field.getZero();
        } else {
            int size = this.coefficients.length;
            // The extra degree slots at the end stay zero, shifting every term up. For example,
            // {3,4} with degree 2 yields four slots whose last two entries are 0.
            int[] product = new int[size + degree];

            for(int i = 0; i < size; ++i) {
                product[i] = this.field.multiply(this.coefficients[i], coefficient);
            }

            return new GfPoly(this.field, product);
        }
    }

    public GfPoly[] divide(GfPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (other.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        } else {
            GfPoly quotient = this.field.getZero();
            GfPoly remainder = this;
            // leading coefficient of the divisor
            int denominatorLeadingTerm = other.coefficients[0];

            int scale;
            GfPoly term;
            // Each pass cancels the remainder's leading term. The divisor is scaled by
            // scale·x^degreeDifference, and adding it (XOR, which is also subtraction) zeroes the
            // top coefficient, which the constructor then strips. The remainder's degree therefore
            // falls until it is below the divisor's or the remainder is zero. The inverse is
            // computed once, in the initializer.
            for(int inverseDenominatorLeadingTerm = this.field.inverse(denominatorLeadingTerm); remainder.coefficients.length - 1 >= other.coefficients.length - 1 && !remainder.isZero(); remainder = remainder.add(term)) {
                int degreeDifference = (remainder.coefficients.length - 1) - (other.coefficients.length - 1);
                scale = this.field.multiply(remainder.coefficients[0], inverseDenominatorLeadingTerm);
                term = other.multiplyByMonomial(degreeDifference, scale);
                GfPoly iterationQuotient = this.field.buildMonomial(degreeDifference, scale);
                quotient = quotient.add(iterationQuotient);
            }

            return new GfPoly[]{quotient, remainder};
        }
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(8 * (this.coefficients.length - 1));

        for(int degree = this.coefficients.length - 1; degree >= 0; --degree) {
            int coefficient = this.coefficients[this.coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }

                // A coefficient of 1 is left out except on the constant term, and other
                // coefficients print as powers of a taken from the field's log. For example,
                // coefficient 1 at degree 1 prints just x.
                if (degree == 0 || coefficient != 1) {
                    int alphaPower;
                    alphaPower = this.field.log(coefficient);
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
}
