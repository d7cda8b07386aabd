/*
 * Loads remote images as Bitmaps through Glide and exposes them as RxJava Singles. getImage
 * creates a CustomTarget on each subscription whose callbacks drive the emitter, and wraps the
 * Single in a dispose action that clears that target from Glide. The target is passed between the
 * two through a local variable captured by both lambdas. cancel works separately by submitting a
 * new request for the url and cancelling that future.
 */
package app.banner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.functions.Action
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import com.bumptech.glide.request.RequestOptions
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleDoOnDispose as SingleWithAction
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class GlideImageLoader(private val context: Context) : ImageLoader {

  /**
   * Cancels the future of a new submit() request, not any target created by getImage.
   */
  override fun cancel(url: String) {
    Glide
            .with(context)
            .asBitmap()
            .load(url)
            .submit()
            .cancel(true)
  }

  override fun getImage(url: String): Single<Bitmap> {
    // Set only after into(target) returns, and overwritten by each subscription, so it holds the
    // most recent subscription's target; a dispose before assignment clears nothing.
    var targetRef: CustomTarget<Bitmap>? = null
    val fileSingle: Single<Bitmap> =
            SingleCreate(SingleOnSubscribe<Bitmap> { emitter ->
              val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
              val target = object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                  // tryOnError returns false instead of raising an undeliverable error when the
                  // emitter has already succeeded or been disposed.
                  emitter.tryOnError(IllegalStateException("Image was cleared or loading was cancelled"))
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
