/*
 * Loads HTML banner markup by URL, answering from a disk cache when the URL's file name is present
 * and otherwise fetching it with OkHttp. Both load and evict go through loadHtml; evict passes no
 * callback, so a cache hit does nothing and a miss starts a fetch whose result reaches no one.
 * Network results arrive on the main thread through HtmlLoadCallback, which forwards the body or
 * an error. Nothing here writes fetched markup into the cache.
 */
package app.banner

import android.content.Context
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import files.getFileName
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn
import network.loader.HttpLoaderSource
import network.loader.LoaderResponse
import io.reactivex.observers.DisposableMaybeObserver
import okhttp3.OkHttpClient
import okhttp3.Request
import io.reactivex.schedulers.Schedulers
import java.util.Objects

class HtmlBannerLoader(private val cache: DiskCache, private val context: Context) : AssetLoader {

  override fun evict(url: String) {
    loadHtml(url, null)
  }

  override fun load(url: String, callback: AssetLoader.LoadCallback?) {
    loadHtml(url, callback)
  }

  private fun loadHtml(url: String, callback: AssetLoader.LoadCallback?) {
    // The key is getFileName(url), so URLs that yield the same file name share one entry; with a
    // null callback the safe call skips cache.get entirely.
    if (cache.contains(getFileName(url))) {
      Log.d("d", "Htlm banner is getting from cache by $url.")
      callback?.onLoaded(cache.get(getFileName(url), String::class.java))
    } else {
      Log.d("d", "Start loading html banner from $url.")
      // singleElement keeps at most the first response; an empty source completes without
      // emitting.
      val maybe = HttpLoaderSource.create(Request.Builder()
                      .url(url)
                      .get()
                      .build(),
              OkHttpClient())
              .singleElement()
      // Load on the io scheduler, deliver the result on the main thread
      val scheduler = Schedulers.io()
      Objects.requireNonNull(scheduler, "scheduler is null")
      MaybeSubscribeOn(maybe, scheduler)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(HtmlLoadCallback(url, callback))
    }
  }

  class HtmlLoadCallback(private val url: String, private val callback: AssetLoader.LoadCallback?) :
          DisposableMaybeObserver<LoaderResponse>() {
    /**
     * A null body is reported through onError with an IllegalArgumentException rather than
     * onLoaded.
     */
    override fun onSuccess(response: LoaderResponse) {
      val body: String? = response.body
      if (body != null) {
        callback?.onLoaded(body)
      } else {
        callback?.onError(IllegalArgumentException("No response body!"))
      }
    }

    override fun onError(e: Throwable) {
      Log.e("d", "Error has occurred during loading html banner from $url", e)
      callback?.onError(e)
    }

    /**
     * For a Maybe this runs only when no response was emitted, and the callback then gets neither
     * onLoaded nor onError.
     */
    override fun onComplete() {
      Log.d("d", "Loading html banner from $url finished successfully.")
    }
  }
}
