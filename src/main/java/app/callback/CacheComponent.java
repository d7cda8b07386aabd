/*
 * Accessors for the parts a caching pipeline uses: a key factory, an executor service, a decoder
 * factory, bitmap, byte-array and stream caches, an ImageUtil and a CachePolicy.
 */
package app.callback;

import java.util.concurrent.ExecutorService;

import app.util.ImageUtil;

import policy.CachePolicy;

public interface CacheComponent {

    CacheKeyFactory getKeyGenerator();

    ExecutorService getExecutor();

    DecoderFactory getDecoderFactory();

    BitmapCache getBitmapCache();

    ByteArrayCache getByteArrayCache();

    InputStreamCache getStreamCache();

    ImageUtil getRequestQueue();

    CachePolicy getLogger();

}
