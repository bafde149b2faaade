/*
 * Computes Reed-Solomon check symbols in place. encode treats the leading data entries of an array
 * as a polynomial, shifts it up by the number of check symbols, divides by a generator polynomial
 * and writes the remainder into the trailing slots. Generator polynomials are built on demand and
 * cached by degree.
 */
package app.reedsolomon;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonEncoder {
    private final GaloisField field;
    /**
     * Index d holds the generator of degree d, and index 0 is the constant 1, so the list is never
     * empty.
     */
    private final List<GfPoly> cachedGenerators;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        this.cachedGenerators = new ArrayList<>();
        this.cachedGenerators.add(new GfPoly(field, new int[]{1}));
    }

    private GfPoly buildGenerator(int degree) {
        GfPoly lastGenerator;
        if (degree >= this.cachedGenerators.size()) {
            lastGenerator = this.cachedGenerators.get(this.cachedGenerators.size() - 1);

            for(int d = this.cachedGenerators.size(); d <= degree; ++d) {
                // Each step multiplies by a factor whose root is exp(d - 1 + generator base). With
                // XOR addition, minus equals plus, so {1, root} stands for x - root.
                GfPoly nextGenerator = lastGenerator.multiply(new GfPoly(this.field, new int[]{1, this.field.exp(d - 1 + this.field.getGeneratorBase())}));
                this.cachedGenerators.add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }

        return this.cachedGenerators.get(degree);
    }

    public void encode(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        } else {
            int dataBytes = toEncode.length - ecBytes;
            if (dataBytes <= 0) {
                throw new IllegalArgumentException("No data bytes provided");
            } else {
                GfPoly generator = this.buildGenerator(ecBytes);
                int[] infoCoefficients = new int[dataBytes];
                System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
                GfPoly info = new GfPoly(this.field, infoCoefficients);
                info = info.multiplyByMonomial(ecBytes, 1);
                GfPoly remainder = info.divide(generator)[1];
                int[] coefficients = remainder.getCoefficients();
                // A remainder with leading zeros comes back shorter than ecBytes. For example,
                // ecBytes 4 and a remainder of length 3 write one 0 at dataBytes and the three
                // coefficients after it; a zero remainder {0} still fills its last slot with 0
                // through the copy.
                int numZeroCoefficients = ecBytes - coefficients.length;

                for(int i = 0; i < numZeroCoefficients; ++i) {
                    toEncode[dataBytes + i] = 0;
                }

                System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
            }
        }
    }
}
