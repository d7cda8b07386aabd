/*
 * Looks up raw bytes by the alternate key in the store from getRequestHandler. A miss goes to the
 * network. A hit goes to type checking with no callback, and the bytes are copied into the
 * getDiskCache store, which RawCacheStage checks first next time.
 */
package app.image.pipeline;

import app.client.ImageRequest;

public class DiskCacheStage extends BaseStage {
    @Override
    public void process(ImageRequest request) {
        String key = request.getAltKey();
        byte[] data = request.getClientRegistry().getRequestHandler(request.getCachePolicy()).get(key);
        if (data == null) {
            // 缓存未命中 ->网络请求
            request.setStage(new NetRequestStage());
        } else {
            // 缓存命中 -> 图片 类型判别
            request.setStage(new ImageTypeStage(data, null));
            // 更新 磁盘缓存
            request.getClientRegistry().getDiskCache(request.getCachePolicy()).put(key, data);
        }
    }

    @Override
    public String getName() {
        return "disk_cache";
    }
}
