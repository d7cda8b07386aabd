/*
 * Fills in the primary and alternate cache keys from the registry's key factory when the request
 * has no key, then always moves on to duplicate checking.
 */
package app.image.pipeline;

import android.text.TextUtils;

import app.callback.CacheKeyFactory;
import app.client.ImageRequest;

/**
 * 生成 缓存key
 */
public class KeyGenStage extends BaseStage {

    @Override
    public void process(ImageRequest request) {
        // 没有手动指定key
        if (TextUtils.isEmpty(request.getKey())) {
            // Only a null or empty key starts generation; a request with a preset key keeps
            // whatever alternate key it already has.
            CacheKeyFactory clock = request.getClientRegistry().getClock();
            // 构造 缓存key
            request.setKey(clock.buildKey(request));
            // 构造 备用缓存key
            request.setAltKey(clock.buildAltKey(request));

        }
        request.setStage(new DuplicateCheckStage());
    }

    @Override
    public String getName() {
        return "generate_key";
    }
}
