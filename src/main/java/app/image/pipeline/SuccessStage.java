/*
 * Ends a request successfully by building an ImageResult for each listener. The value may be a
 * bitmap, raw bytes or a memory cache entry. When there is a callback, it is treated as a
 * NetResponse and its extras go into the result. Like FailedStage, it notifies every request
 * waiting under the same request key, then clears the list and removes its map entry.
 */
package app.image.pipeline;

import java.util.List;
import java.util.Map;

import app.callback.ResponseSink;
import app.callback.ResultListener;
import app.client.ImageRequest;
import app.client.ImageResult;
import app.network.NetResponse;

public class SuccessStage<T> extends BaseStage {
    private T value;
    private ResponseSink callback;
    /**
     * True only for raw bytes from RawCacheStage or DiskCacheStage; MemoryCacheStage and
     * DecodeStage pass false.
     */
    private boolean fromCache;

    public SuccessStage(T value, ResponseSink callback, boolean isCache) {
        this.value = value;
        this.callback = callback;
        this.fromCache = isCache;
    }

    // 成功回调
    private void deliver(ImageRequest request) {
        ResultListener listener = request.getListener();
        if (listener != null) {
            ImageResult result = new ImageResult<T>();
            Map map = null;
            ResponseSink sink = callback;
            if (sink != null) {
                // The callers shown pass either null or the NetResponse from NetRequestStage, so
                // for them the cast holds.
                map = ((NetResponse) sink).getResponseExtras();
            }
            result.init(request, value, map, fromCache);
            listener.onResult(result);
        }
    }

    @Override
    public void process(ImageRequest request) {
        String requestKey = request.getRequestKey();
        Map<String, List<ImageRequest>> listenersByKey = request.getClientRegistry().getListenersByKey();
        List<ImageRequest> elements = listenersByKey.get(requestKey);
        if (elements == null) {
            deliver(request);
        } else {
            synchronized (elements) {
                for (ImageRequest r : elements) {
                    deliver(r);
                }
                elements.clear();
                listenersByKey.remove(requestKey);
            }
        }
    }

    @Override
    public String getName() {
        return "success";
    }
}
