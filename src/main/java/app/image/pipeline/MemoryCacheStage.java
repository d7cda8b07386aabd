/*
 * Checks the memory cache by the primary key, and only for format codes 1 and 2. Other codes and
 * misses go to RawCacheStage; a hit goes to success with no callback.
 */
package app.image.pipeline;

import app.client.ImageRequest;

public class MemoryCacheStage extends BaseStage {
    @Override
    public void process(ImageRequest request) {
        Object result = null;
        int formatCode = request.getFormatCode();
        if (formatCode == 2 || formatCode == 1) {
            result = request.getClientRegistry().getMemoryCache(request.getCachePolicy()).get(request.getKey());
        }
        if (result == null)  {
            request.setStage(new RawCacheStage());
        } else {
            // Passes false for fromCache, unlike cached bytes that go through ImageTypeStage.
            request.setStage(new SuccessStage(result, null, false));
        }
    }

    @Override
    public String getName() {
        return "memory_cache";
    }
}
