/*
 * Builds cache keys for image requests by hashing request fields with MD5. buildKey covers URL,
 * width, height and scale type, so each rendered size gets its own key, while buildAltKey uses the
 * URL alone. Both methods share one memo map from raw string to hash.
 */
package app.threads;

import java.util.WeakHashMap;

import app.callback.CacheKeyFactory;
import app.callback.CommonFragmentF;
import app.client.ImageRequest;
import app.image.sniff.Md5Hex;

public class ImageKeyFactory {
    public static CacheKeyFactory create() {
        return new CacheKeyFactory() {
            // Remembers the MD5 of each raw key string
            private WeakHashMap<String, String> keyCache = new WeakHashMap<>();

            @Override
            public String buildKey(CommonFragmentF commonFragmentF) {
                // A CommonFragmentF that is not an ImageRequest throws ClassCastException here.
                ImageRequest request = (ImageRequest) commonFragmentF;
                StringBuilder keyBuilder = new StringBuilder(request.getUrl());
                    keyBuilder.append("#width=").append(request.getWidth());
                    keyBuilder.append("#height=").append(request.getHeight());
                keyBuilder.append("#scaletype=").append(request.getScaleType());
                // For example, URL u, width 100, height 50 and scale type FIT give
                // "u#width=100#height=50#scaletype=FIT" before hashing.
                String tempKey = keyBuilder.toString();
                // Keys are held weakly, so an entry may vanish after garbage collection and the
                // hash is then simply recomputed with the same result.
                String cacheKey = keyCache.get(tempKey);
                if (cacheKey == null) {
                    cacheKey = Md5Hex.md5(tempKey);
                    keyCache.put(tempKey, cacheKey);
                }
                return cacheKey;
            }

            @Override
            public String buildAltKey(CommonFragmentF commonFragmentF) {
                ImageRequest request = (ImageRequest) commonFragmentF;
                String tempKey = request.getUrl();
                String cacheKey = keyCache.get(tempKey);
                if (cacheKey == null) {
                    cacheKey = Md5Hex.md5(tempKey);
                    keyCache.put(tempKey, cacheKey);
                }
                return cacheKey;
            }
        };
    }
}
