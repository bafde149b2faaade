/*
 * Password transformation that, when its flag is true, hides all but the tail of the text behind
 * 'X' characters; when false, the text shows unchanged. The wrapper reads the source on every
 * call, so edits show without building a new one.
 */
package com.talvaren.android.common_for_app;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class MaskedPasswordTransformation2 extends PasswordTransformationMethod {
    /**
     * Read on each charAt, so changing it changes later rendering; a null value throws when
     * unboxed.
     */
    Boolean state;

    public MaskedPasswordTransformation2(Boolean bool) {
        this.state = bool;
    }

    @Override // android.text.method.PasswordTransformationMethod, android.text.method.TransformationMethod
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        return new MaskedCharSequence(charSequence);
    }

    public final class MaskedCharSequence implements CharSequence {
        private CharSequence mSource;

        public MaskedCharSequence(CharSequence charSequence) {
            this.mSource = charSequence;
        }

        @Override // java.lang.CharSequence
        public final char charAt(int index) {
            if (MaskedPasswordTransformation2.this.state.booleanValue()) {
                // With length 12, indices 0 to 7 become X and 8 to 11 show. With length 6 only
                // index 5 shows, and text of five or fewer characters is fully masked.
                return (index <= 4 || index < mSource.length() + (-4)) ? 'X' : mSource.charAt(index);
            }
            return mSource.charAt(index);
        }

        @Override // java.lang.CharSequence
        public final int length() {
            // The length matches the source, so each source character maps to exactly one
            // displayed character.
            return mSource.length();
        }

        @Override // java.lang.CharSequence
        public final CharSequence subSequence(int start, int end) {
            return mSource.subSequence(start, end);
        }
    }
}
