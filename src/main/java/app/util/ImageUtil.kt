/*
 * Holds two unrelated Android helpers: a RenderScript bitmap blur and a check for an active
 * network connection. blurBitmap shrinks the source to a fifth of each side, blurs that copy and
 * returns the small result, so callers get, say, a 200x100 bitmap from a 1000x500 one. It returns
 * null if RenderScript cannot be created or any step throws.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

object ImageUtil {

    fun blurBitmap(context: Context, bitmap: Bitmap, radius: Int): Bitmap? {
        try {
            // Blur a downscaled copy (20% of the original size)
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                Math.round(bitmap.width * 0.2f),
                Math.round(bitmap.height * 0.2f),
                false
            )
            // A separate bitmap of the same size and config serves as the blur target, so the
            // input and output allocations do not share memory.
            val outputBitmap = Bitmap.createBitmap(scaledBitmap)
            val renderScript = RenderScript.create(context)
            if (null == renderScript) {
                return null
            }
            var intrinsicBlur: ScriptIntrinsicBlur? = null
            var inputAllocation: Allocation? = null
            var outputAllocation: Allocation? = null
            try {
                intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap)
                outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap)
                // ScriptIntrinsicBlur accepts only radii above 0 and up to 25; any other value
                // throws, and the outer catch turns that into null.
                intrinsicBlur.setRadius(radius.toFloat())
                intrinsicBlur.setInput(inputAllocation)
                intrinsicBlur.forEach(outputAllocation)
                outputAllocation.copyTo(outputBitmap)
                return outputBitmap
            } finally {
                // Runs on both the return and the exception path, releasing the allocations, the
                // script and the RenderScript context; the null checks cover failures before each
                // object was created.
                inputAllocation?.destroy()
                outputAllocation?.destroy()
                intrinsicBlur?.destroy()
                renderScript.destroy()
            }
        }catch (th: Throwable){
            th.printStackTrace()
            return null
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        // Returns false when there is no active network; otherwise the network must be both
        // connected and available.
        return (context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.run {
            isConnected && isAvailable
        } ?: false
    }
}
