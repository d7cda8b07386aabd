package app.banner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import engine.DiskCacheStrategy
import functions.Action
import reactive.Single
import reactive.SingleOnSubscribe
import request.RequestOptions
import singles.SingleCreate
import singles.SingleWithAction
import targets.CustomTarget
import androidx.lifecycle.LifecycleObserver
import transition.Transition

class GlideImageLoader(private val context: Context) : ImageLoader {

  override fun cancel(url: String) {
    Glide
            .with(context)
            .n()
            .load(url)
            .l0()
  }

  /**
   * Each subscription starts its own Glide load with full disk caching.
   */
  override fun getImage(url: String): Single<Bitmap> {
    var targetRef: LifecycleObserver<Bitmap>? = null
    val fileSingle: Single<Bitmap> =
            SingleCreate(SingleOnSubscribe<Bitmap> { emitter ->
              val options = RequestOptions.Z().diskCacheStrategy(DiskCacheStrategy.ALL)
              val target = object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                  // A clear before any result ends the single with an error instead of leaving it
                  // pending.
                  emitter.onError(IllegalStateException("Image was cleared or loading was cancelled"))
                }

                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                  emitter.onSuccess(bitmap)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                  emitter.onError(IllegalStateException("Can't load image with url: $url"))
                }
              }

              Glide
                      .with(context)
                      .asBitmap()
                      .load(url)
                      .apply(options)
                      .into(target)
              // Kept so the release action can clear this target. If no subscription has run, it
              // stays null and nothing is cleared.
              targetRef = target
            })

    // Releases the Glide target once the single is done with
    return SingleWithAction(fileSingle, Action {
      val target = targetRef
      if (target != null) {
        Glide
                .with(context)
                .clear(target)
      }
    })
  }
}
