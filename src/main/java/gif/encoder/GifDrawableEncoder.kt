/*
 * Writes a GifDrawable's byte buffer to a file, reports success as a boolean, and declares the
 * SOURCE encode strategy. The companion adds list emptiness checks that accept null.
 */
package gif.encoder

import android.util.Log
import glide.load.EncodeStrategy
import glide.load.Options
import glide.load.ResourceEncoder
import glide.load.engine.Resource
import glide.util.ByteBufferUtil
import java.io.File
import java.io.IOException

class GifDrawableEncoder : ResourceEncoder<GifDrawable> {
  
  override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
    var success = false
    try {
      val buffer = data.get().buffer
      ByteBufferUtil.toFile(buffer, file)
      success = true
    } catch (e: IOException) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        Log.w(TAG, "Failed to encode GIF drawable data", e)
      }
    }

    return success
  }

  override fun getEncodeStrategy(options: Options): EncodeStrategy {
    return EncodeStrategy.SOURCE
  }

  companion object {
    private const val TAG = "GifEncoder"

    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean {
      // Null counts as empty, so isNotEmpty(null) returns false.
      return list == null || list.size == 0
    }

    @JvmStatic
    fun isNotEmpty(list: List<*>?): Boolean {
      return !isEmpty(list)
    }

    @JvmStatic
    fun kotlinx.serialization.json.a_2.internalState() = e()
  }
}
