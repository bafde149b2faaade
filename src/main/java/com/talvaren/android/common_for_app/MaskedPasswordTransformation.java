/*
 * A password transformation that does not dot-mask the text: it shows the source text and replaces
 * chosen positions with 'X' while masking is on. getTransformation wraps each input in a
 * MaskedSequence. That wrapper reads the outer state flag and index list on every charAt, so
 * changing those fields also changes what existing wrappers return.
 */
package com.talvaren.android.common_for_app;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import java.util.List;

public final class MaskedPasswordTransformation extends PasswordTransformationMethod
{
    /**
     * Must be non-null before charAt runs, because it is unboxed there. values holds zero-based
     * positions and is consulted only while state is true.
     */
    Boolean state;
    List<Integer> values;
    
    @Override
    public final CharSequence getTransformation(final CharSequence charSequence, final View view) {
        return new MaskedSequence(charSequence);
    }
    
    public final class MaskedSequence implements CharSequence
    {
        private CharSequence mSource;
        
        public MaskedSequence(final CharSequence mSource) {
            this.mSource = mSource;
        }
        
        @Override
        public final char charAt(final int index) {
            // when masking is on, the listed positions show 'X'
            if (MaskedPasswordTransformation.this.state) {
                // The int index is boxed for the lookup, so values must hold Integer positions.
                // For example, source "abcd" with values [0, 3] reads as X, b, c, X.
                if (MaskedPasswordTransformation.this.values.contains(index)) {
                    return 'X';
                }
                return this.mSource.charAt(index);
            }
            else {
                return this.mSource.charAt(index);
            }
        }
        
        @Override
        public final int length() {
            return this.mSource.length();
        }
        
        @Override
        public final CharSequence subSequence(final int start, final int end) {
            // Slices come straight from the source, bypassing the X replacement done in charAt.
            return this.mSource.subSequence(start, end);
        }
    }
}
