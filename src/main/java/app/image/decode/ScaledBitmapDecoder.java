/*
 * Decodes encoded image bytes into a Bitmap bounded by a maximum box. decode() reads the natural
 * bounds, computeScaledSize() turns the box and scale type into a target size, a power-of-two
 * inSampleSize shrinks the image during decoding, and createScaledBitmap trims any excess. A 0x0
 * box skips scaling altogether.
 */
package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ScaledBitmapDecoder {
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_INSIDE;
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_4444;

    /**
     * A value of 0 leaves that axis unconstrained, so its size follows from the other axis and the
     * image's aspect ratio.
     */
    private final int width;
    private final int height;
    private final ImageView.ScaleType scaleType;
    private final Bitmap.Config config;

    public ScaledBitmapDecoder(int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config config) {
        this.config = config;
        this.width = maxWidth;
        this.height = maxHeight;
        this.scaleType = scaleType;
    }

    /**
     * Returns the target along the first axis; decode() calls it again with both pairs swapped to
     * get the height. A 100x100 box on a 400x200 image gives 100x50 for CENTER_INSIDE, and 200x100
     * for CENTER_CROP, which covers the whole box.
     */
    private static int computeScaledSize(int width, int height, int actualWidth, int actualHeight, ImageView.ScaleType type) {
        if (width == 0 && height == 0) {
            return actualWidth;
        }
        if (type == ImageView.ScaleType.FIT_XY) {
            if (width == 0) {
                return actualWidth;
            }
            return width;
        }
        if (width == 0) {
            double ratio = (double) height / (double) actualHeight;
            return (int) (actualWidth * ratio);
        }
        if (height == 0) {
            return width;
        }
        double ratio = (double) actualHeight / (double) actualWidth;
        if (type == ImageView.ScaleType.CENTER_CROP) {
            if (width * ratio < height) {
                return (int) (height / ratio);
            }
            return width;
        }
        if (width * ratio > height) {
            return (int) (height / ratio);
        }
        return width;
    }

    public Bitmap decode(byte[] decodedBytes) {
        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap scaledBitmap, bitmap;
        if (this.width == 0 && this.height == 0) {
            decodeOptions.inPreferredConfig = config;
            bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length,
                    decodeOptions);
        } else {
            // If we have to resize this image, first get the natural bounds.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;

            int desiredWidth = computeScaledSize(this.width, this.height, actualWidth,
                    actualHeight, this.scaleType);
            int desiredHeight = computeScaledSize(this.height, this.width, actualHeight,
                    actualWidth, this.scaleType);

            decodeOptions.inJustDecodeBounds = false;
            // Taking the smaller shrink factor keeps sampling within both axes. For example,
            // 400x200 aimed at 100x50 gives min(4, 4) = 4.
            double desiredRatio = Math.min((double) actualWidth / (double) desiredWidth, (double) actualHeight / desiredHeight);
            float n = 1;
            // Rounds down to a power of two: 4 stays 4, and 3.9 gives 2.
            while ((n * 2) <= desiredRatio) {
                n *= 2;
            }
            decodeOptions.inSampleSize = (int) n;
            // Decode to the nearest power of 2.
            bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length,
                    decodeOptions);
            // A null bitmap (failed decode) is returned as is. A sample that is still larger than
            // the target on either side is resized to exactly desiredWidth by desiredHeight.
            if (bitmap != null && (bitmap.getWidth() > desiredWidth ||
                    bitmap.getHeight() > desiredHeight)) {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true);
                // createScaledBitmap may return the same object, and recycling it would leave the
                // result unusable.
                if (scaledBitmap != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaledBitmap;
            }
        }
        return bitmap;
    }

}
