/*
 * Encodes a string as an Aztec barcode with ZXing and scales the symbol into a bit matrix of at
 * least the requested size. encode reads the optional hints for charset, error correction and
 * layer count, turns the text into bytes and hands them to the ZXing Encoder. renderResult then
 * scales each module by one whole-number factor and centres the result. The class also passes
 * Logger warn, error and debug calls straight to Android's Log.
 */
package barcode

import android.util.Log
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.aztec.encoder.AztecCode
import com.google.zxing.aztec.encoder.Encoder
import com.google.zxing.common.BitMatrix
import logging.Logger
import java.nio.charset.Charset
import kotlin.math.max
import kotlin.math.min

class AztecWriter : Writer, Logger {

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int
    ): BitMatrix = encode(contents, format, width, height, null)

    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>?
    ): BitMatrix {
        // These defaults apply when hints is null or lacks a key: Latin-1 bytes, 33 percent
        // minimum error correction, and layer count 0, which lets ZXing pick the smallest symbol
        // that fits.
        var charset = Charsets.ISO_8859_1
        var errorCorrection = 33
        var layers = 0

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // An unknown charset name makes Charset.forName throw, and a non-numeric value at
                // the next two hints makes parseInt throw NumberFormatException.
                charset = Charset.forName(hints[EncodeHintType.CHARACTER_SET].toString())
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrection = Integer.parseInt(hints[EncodeHintType.ERROR_CORRECTION].toString())
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints[EncodeHintType.AZTEC_LAYERS].toString())
            }
        }

        // Hints are parsed before this check, so a malformed hint fails first even when the format
        // is wrong.
        if (format != BarcodeFormat.AZTEC) {
            throw IllegalArgumentException("Can only encode AZTEC, but got $format")
        }
        val aztecCode = Encoder.encode(contents.toByteArray(charset), errorCorrection, layers)
        return renderResult(aztecCode, width, height)
    }

    private fun renderResult(code: AztecCode, width: Int, height: Int): BitMatrix {
        val input: BitMatrix = code.matrix ?: throw IllegalStateException()

        val inputWidth = input.width
        val inputHeight = input.height
        // A requested size smaller than the symbol is raised to the symbol size, so a width or
        // height of 0 yields a scale of 1 with no padding.
        val outputWidth = max(width, inputWidth)
        val outputHeight = max(height, inputHeight)

        // One shared factor keeps modules square, and the leftover space becomes padding. Example:
        // a 21x21 symbol at 100x80 gives min(4, 3) = 3, left padding (100-63)/2 = 18 and top
        // padding (80-63)/2 = 8.
        val multiple = min(outputWidth / inputWidth, outputHeight / inputHeight)
        val leftPadding = (outputWidth - inputWidth * multiple) / 2
        val topPadding = (outputHeight - inputHeight * multiple) / 2

        val output = BitMatrix(outputWidth, outputHeight)
        var outputY = topPadding
        var inputY = 0
        while (inputY < inputHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < inputWidth) {
                if (input.get(inputX, inputY)) {
                    // Each dark module fills a multiple-by-multiple block, and light modules stay
                    // unset.
                    output.setRegion(outputX, outputY, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }
        return output
    }

    override fun warn(tag: String, message: String, e: Throwable?) {
        Log.w(tag, message, e)
    }

    override fun error(tag: String, message: String, e: Throwable?) {
        Log.e(tag, message, e)
    }

    override fun debug(tag: String?, message: String) {
        Log.d(tag, message)
    }
}
