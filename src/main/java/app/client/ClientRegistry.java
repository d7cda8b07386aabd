/*
 * Lazily creates and remembers caches, decoders, key factories, an executor and an image utility,
 * preferring whatever the CacheComponent supplies and falling back to built-in defaults. Memory
 * caches, byte-array caches and stream handlers are each stored per cache policy, keyed by the
 * string form of the policy's cache key, so policies with equal keys share one instance. A null
 * policy stands for CachePolicy.getDefault(). The stream handler path pulls in the executor, and
 * the listener map is exposed for callers to fill.
 */
package app.client;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import app.util.ImageUtil;

import app.callback.BitmapCache;
import app.callback.ByteArrayCache;
import app.callback.CacheComponent;
import app.callback.CacheKeyFactory;
import app.callback.DecoderFactory;
import app.callback.InputStreamCache;

import app.threads.ExecutorFactory;
import app.threads.ImageKeyFactory;

import image.cache.BitmapCacheWrapper;
import image.cache.BitmapLruCache;
import image.cache.ByteArrayLruCache;

import s4.DefaultDecoderFactory;
import u4.CachePolicy;
import v4.HttpStreamCache;

/**
 * Holder of request caches.
 */

public class ClientRegistry {

  private final CacheComponent config;
  // cached references
  private DecoderFactory logger;
  private CacheKeyFactory clock;
  private ExecutorService executor;
  private ImageUtil settings;

  private Map<String, List<ImageRequest>> listenersByKey =
      new ConcurrentHashMap<String, List<ImageRequest>>();

  private Map<String, BitmapCache> memoryCaches = new HashMap<>();
  private Map<String, ByteArrayCache> diskCaches = new HashMap<>();
  private Map<String, InputStreamCache> handlers = new HashMap<>();

  public ClientRegistry(@NonNull Context context, @NonNull CacheComponent config) {
    this.config = config;
    // Runs in the constructor, so CachePolicy is initialised with the component's logger before
    // any getter can reach getDefault.
    CachePolicy.init(context, config.getLogger());
  }

  public BitmapCache getMemoryCache(@Nullable CachePolicy cachePolicy) {
    if (cachePolicy == null) {
      cachePolicy = CachePolicy.getDefault();
    }
    String key = cachePolicy.getCacheKey().toString();
    BitmapCache cache = memoryCaches.get(key);
    if (cache == null) {
      // A component-supplied bitmap cache gets a new wrapper for each key; otherwise an LRU cache
      // sized by the policy is built and wrapped.
      BitmapCache bitmapCache = config.getBitmapCache();
      if (bitmapCache != null) {
        cache = new BitmapCacheWrapper(bitmapCache);
      } else {
        int maxSize = cachePolicy.getSize();
        cache = new BitmapCacheWrapper(new BitmapLruCache(maxSize, Integer.MAX_VALUE));
      }
      memoryCaches.put(key, cache);
    }
    return cache;
  }

  public ByteArrayCache getDiskCache(@Nullable CachePolicy cachePolicy) {
    if (cachePolicy == null) {
      cachePolicy = CachePolicy.getDefault();
    }
    String key = cachePolicy.getCacheKey().toString();
    ByteArrayCache cache = diskCaches.get(key);
    if (cache == null) {
      // A component-supplied byte-array cache is stored as returned, with no wrapper, unlike the
      // memory cache path.
      cache = config.getByteArrayCache();
      if (cache == null) {
        int maxSize = cachePolicy.getSize();
        cache = new ByteArrayLruCache(maxSize, Integer.MAX_VALUE);
      }
      diskCaches.put(key, cache);
    }
    return cache;
  }

  public InputStreamCache getRequestHandler(@Nullable CachePolicy cachePolicy) {
    if (cachePolicy == null) {
      cachePolicy = CachePolicy.getDefault();
    }
    String key = cachePolicy.getCacheKey().toString();
    InputStreamCache cache = handlers.get(key);
    if (cache == null) {
      cache = config.getStreamCache();
      if (cache == null) {
        // Builds the default handler on getExecutor(), which may itself create the shared executor
        // on first use.
        cache = new HttpStreamCache(
            cachePolicy.getCacheKey(), cachePolicy.getTimeout(), getExecutor());
      }
      handlers.put(key, cache);
    }
    return cache;
  }

  @NonNull
  public DecoderFactory getLogger() {
    // Each of these four getters resolves once: the first call picks the component's object or a
    // default, and later calls return the stored field.
    if (logger == null) {
      DecoderFactory factory = config.getDecoderFactory();
      logger = factory != null ? factory : new DefaultDecoderFactory();
    }
    return logger;
  }

  @NonNull
  public CacheKeyFactory getClock() {
    if (clock == null) {
      CacheKeyFactory factory = config.getKeyGenerator();
      clock = factory != null ? factory : ImageKeyFactory.create();
    }
    return clock;
  }

  @NonNull
  public ExecutorService getExecutor() {
    if (executor == null) {
      ExecutorService service = config.getExecutor();
      executor = service != null ? service : ExecutorFactory.create();
    }
    return executor;
  }

  @NonNull
  public ImageUtil getSettings() {
    if (settings == null) {
      ImageUtil util = config.getRequestQueue();
      settings = util != null ? util : new ImageUtil();
    }
    return settings;
  }

  // XORs every character with its index
  public static String unscramble(final String source) {
    final char[] array = source.toCharArray();

    // Applying this twice returns the input, because XOR with the same index cancels out; index 0
    // leaves the first character unchanged.
    for (int index = 0; index < array.length; ++index) {
      array[index] ^= index;
    }

    return new String(array);
  }

  public Collection<ByteArrayCache> getDiskCaches() {
    // Returns the live values view of the map, so caches added later show up in it.
    return diskCaches.values();
  }

  public Collection<InputStreamCache> getRequestHandlers() {
    return handlers.values();
  }

  public Map<String, List<ImageRequest>> getListenersByKey() {
    return listenersByKey;
  }
}
