/*
 * Encodes text as a PDF417 barcode and returns it as a BitMatrix fitted to a fixed 200 by 200
 * target. Hints can set compact mode, compaction, dimensions, margin, error correction level and
 * character set before encoding. The encoded matrix is first read at scale 1 by 4 to learn its
 * shape, and rotated if its orientation disagrees with the target. It is then re-read at the
 * largest integer scale that fits and copied bottom-up into a BitMatrix with a margin on every
 * side.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.g_2;
import com.google.zxing.h_2;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.EnumMap;

import app.bits.BitMatrix;

/**
 * This object renders a PDF417 code as a {@link BitMatrix}.
 */
public final class Pdf417Writer implements g_2 {

  /**
   * Default margin width added on each side of the code, used unless the MARGIN hint overrides it.
   */
  private static final int WHITE_SPACE = 30;
  /**
   * Error correction level used when no ERROR_CORRECTION hint is given.
   */
  private static final int DEFAULT_ERROR_CORRECTION_LEVEL = 2;

  /**
   * Encodes the contents as a PDF417 barcode sized for a 200 x 200 area.
   */
  @Override
  public final BitMatrix b(String contents, BarcodeFormat format, EnumMap hints)
      throws h_2 {
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }
    PDF417 encoder = new PDF417();
    int margin = WHITE_SPACE;
    EncodeHintType k0 = EncodeHintType.PDF417_COMPACT;
    if (hints.containsKey(k0)) {
      // Reading the hint through toString accepts a Boolean or its text form; any text other than
      // true, in any case, turns compact mode off.
      encoder.setCompact(Boolean.valueOf(hints.get(k0).toString()));
    }
    EncodeHintType k1 = EncodeHintType.PDF417_COMPACTION;
    if (hints.containsKey(k1)) {
      // Compaction.valueOf needs the exact enum constant name, and throws IllegalArgumentException
      // for anything else.
      encoder.setCompaction(Compaction.valueOf(hints.get(k1).toString()));
    }
    EncodeHintType k2 = EncodeHintType.PDF417_DIMENSIONS;
    if (hints.containsKey(k2)) {
      Dimensions dimensions = (Dimensions) hints.get(k2);
      encoder.setDimensions(dimensions.a(), dimensions.c(), dimensions.b(), dimensions.d());
    }
    EncodeHintType k3 = EncodeHintType.MARGIN;
    if (hints.containsKey(k3)) {
      margin = Integer.parseInt(hints.get(k3).toString());
    }
    EncodeHintType k4 = EncodeHintType.ERROR_CORRECTION;
    int errorCorrectionLevel = DEFAULT_ERROR_CORRECTION_LEVEL;
    if (hints.containsKey(k4)) {
      errorCorrectionLevel = Integer.parseInt(hints.get(k4).toString());
    }
    EncodeHintType k5 = EncodeHintType.CHARACTER_SET;
    if (hints.containsKey(k5)) {
      encoder.setEncoding(Charset.forName(hints.get(k5).toString()));
    }

    encoder.b(errorCorrectionLevel, contents);
    // Scale 1 by 4 makes each row four pixels high, which gives the barcode's natural aspect for
    // the orientation test below.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;
    // With a square 200 by 200 target the left side is always false, so this rotates whenever the
    // matrix is narrower than it is tall, turning it into a landscape shape.
    if ((/*height*/200 > /*width*/200) != (originalScale[0].length < originalScale.length)) {
      originalScale = rotate(originalScale);
      rotated = true;
    }

    // Integer scale per axis. For example, a matrix 100 wide and 40 high gives scaleX 2 and scaleY
    // 5, and the smaller value, 2, is used so the code fits both ways.
    int scaleX = /*width*/200 / originalScale[0].length;
    int scaleY = /*height*/200 / originalScale.length;
    int scale = scaleX < scaleY ? scaleX : scaleY;

    // At scale 1 the unit-scale matrix is reused. When the matrix is larger than 200 the scale is
    // 0, and that case also takes this path.
    if (scale > 1) {
      // The encoder's matrix is re-scaled in its original orientation, so it must be rotated again
      // to match the test above.
      byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotate(scaledMatrix);
      }
      return toBitMatrix(scaledMatrix, margin);
    }

    return toBitMatrix(originalScale, margin);
  }

  /**
   * The margin is added on both sides of each axis; for example, a 100 by 40 input with margin 30
   * gives a 160 by 100 BitMatrix.
   */
  public static BitMatrix toBitMatrix(byte[][] input, int margin) {
    int width = input[0].length + 2 * margin;
    int height = input.length + 2 * margin;
    BitMatrix output = new BitMatrix (width, height);
    output.clear();
    // Rows are written from the bottom up, so input row 0 lands on the last row inside the margin.
    int yOutput = output.getHeight() - margin - 1;
    for (int y = 0; y < input.length; y++) {
      byte[] inputY = input[y];
      for (int x = 0; x < input[0].length; x++) {
        if (inputY[x] == 1) {
          output.set(x + margin, yOutput);
        }
      }
      yOutput--;
    }
    return output;
  }

  public static byte[][] rotate(byte[][] input) {
    // The output's height is the input's width. Each input cell (y, x) moves to (x, rows-1-y), a
    // quarter turn clockwise.
    byte[][] output = new byte[input[0].length][input.length];
    for (int y = 0; y < input.length; y++) {
      for (int x = 0; x < input[0].length; x++) {
        output[x][input.length - y - 1] = input[y][x];
      }
    }
    return output;
  }
}
