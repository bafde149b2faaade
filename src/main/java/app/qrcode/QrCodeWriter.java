/*
 * Encodes text as a QR code with the ZXing Encoder and scales its module matrix into a BitMatrix
 * of at least 200 by 200 pixels, centred with equal padding. Hints may set the error correction
 * level, which defaults to L, and the quiet zone, which defaults to 4 modules.
 */
package app.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.EnumMap;

import app.bits.BitMatrix;
import app.correction.ErrorCorrectionLevel;

public final class QrCodeWriter implements Writer {

    private static final int QUIET_ZONE_SIZE = 4;

    /**
     * Rejects empty contents and any format other than QR_CODE; hints must be non-null, because
     * containsKey is called on it directly.
     */
    @Override
    public final BitMatrix b(String contents, BarcodeFormat format, EnumMap hints)
            throws WriterException {

        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }

        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
            // The hint's string form must match a constant name of this ErrorCorrectionLevel, or
            // valueOf throws IllegalArgumentException.
            errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
        }

        int quietZone = QUIET_ZONE_SIZE;
        if (hints.containsKey(EncodeHintType.MARGIN)) {
            quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
        }

        ByteMatrix code = Encoder.encode(contents, errorCorrectionLevel, hints).getMatrix();
        if (code == null) {
            throw new IllegalStateException();
        }

        int inputWidth = code.getWidth();
        int inputHeight = code.getHeight();

        int qrWidth = inputWidth + (quietZone << 1);
        int qrHeight = inputHeight + (quietZone << 1);

        int outputWidth = Math.max(200, qrWidth);
        int outputHeight = Math.max(200, qrHeight);


        // Worked example: a 21 by 21 code with quiet zone 4 gives qrWidth 29 and output 200, so
        // multiple is 200 / 29 = 6 and leftPadding is (200 - 126) / 2 = 37. The quiet zone only
        // shrinks the multiple; the padding is whatever space is left.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                // Each dark module fills a multiple-by-multiple block at its scaled position.
                if (code.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }
}
