/*
 * Renders text as a PDF417 barcode bitmap. encode checks the format, configures a Pdf417Encoder
 * from optional hints, and generates the symbol. It then turns the symbol when its long side
 * doesn't match the requested box's long side. Next it picks the largest whole scale that fits the
 * box. Finally it copies the cells into a BitMatrix padded by a margin, using rotate and
 * toBitMatrix.
 */
package app.barcode.pdf417;

import app.barcode.BarcodeFormat;
import app.barcode.EncodeHintType;
import app.barcode.Writer;
import app.barcode.WriterException;

import app.barcode.common.BitMatrix;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.Objects;

import app.barcode.pdf417.encoder.Dimensions;
import app.barcode.pdf417.encoder.Pdf417Encoder;

public final class PDF417Writer implements Writer {

  /**
   * Pads the matrix by margin on every side and flips it vertically, so input row 0 lands at the
   * bottom; for 3 rows and margin 2 the height is 7, row 0 goes to y 4 and row 2 to y 2. Only
   * cells equal to 1 are set, and input must have at least one row.
   */
  private static BitMatrix toBitMatrix(byte[][] input, int margin) {
    BitMatrix output = new BitMatrix(input[0].length + 2 * margin, input.length + 2 * margin);
    output.clear();
    for (int y = output.getHeight() - margin - 1, inY = 0; inY < input.length; y--, inY++) {
      byte[] inputY = input[inY];
      for (int x = 0; x < input[0].length; x++) {
        if (inputY[x] == 1) {
          output.set(x + margin, y);
        }
      }
    }
    return output;
  }

  /**
   * Turns the matrix a quarter turn, so the top input row becomes the rightmost result column; a
   * 2-row, 3-column input becomes 3 rows by 2 columns, with input[0][0] at result[0][1].
   */
  private static byte[][] rotate(byte[][] input) {
    byte[][] result = new byte[input[0].length][input.length];
    for (int y = 0; y < input.length; y++) {
      int leftY = input.length - y - 1;
      for (int x = 0; x < input[0].length; x++) {
        result[x][leftY] = input[y][x];
      }
    }
    return result;
  }

  @Override
  public BitMatrix encode(String contents,
                              BarcodeFormat format,
                              int width,
                              int height,
                              Map<EncodeHintType,?> hints) throws WriterException {
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    // Defaults are a margin of 30 and error correction level 2, used when the hints are null or
    // lack these keys.
    Pdf417Encoder encoder = new Pdf417Encoder();
    int margin = 30;
    int errorCorrectionLevel = 2;

    // Hint values are read through toString, so strings and boxed values both work; a non-numeric
    // margin or level makes parseInt throw NumberFormatException.
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(androidx.vectordrawable.graphics.drawable.Compactions.fromName(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // The hint gives the column and row limits the encoder may use.
        Dimensions dimensions = Objects.requireNonNull((Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS));
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    encoder.generateBarcodeLogic(contents, errorCorrectionLevel);

    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    // Relational operators bind tighter than ^, so rotation happens only when the box and the
    // symbol differ in orientation: a 200 by 400 box with a 100-column, 40-row symbol gives true ^
    // false, so the symbol is turned.
    boolean autoRotate = height > width ^ originalScale[0].length < originalScale.length;
    if (autoRotate) {
      originalScale = rotate(originalScale);
    }

    // Integer division: a 100-column, 40-row symbol in a 400 by 200 box gives scaleX 4 and scaleY
    // 5, so scale is 4. A box smaller than the symbol gives 0, and the else branch is taken.
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;
    int scale = Math.min(scaleX, scaleY);

    // A larger scale regenerates the matrix from the encoder, which is unrotated, so it must be
    // turned again; at scale 1 or below, the already rotated originalScale is reused.
    if (scale > 1) {
      byte[][] scaledMatrix =
          encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if (autoRotate) {
        scaledMatrix = rotate(scaledMatrix);
      }
      return toBitMatrix(scaledMatrix, margin);
    } else {
      return toBitMatrix(originalScale, margin);
    }
  }
}
