/*
 * Reads bytes by the alternate key from the getDiskCache store. A hit goes to type checking with
 * no callback, which marks the data as cached; a miss falls back to DiskCacheStage.
 */
package app.image.pipeline;

import app.client.ImageRequest;

public class RawCacheStage extends BaseStage {
    @Override
    public void process(ImageRequest request) {
        String key = request.getAltKey();
        byte[] data = request.getClientRegistry().getDiskCache(request.getCachePolicy()).get(key);
        if (data == null) {
            request.setStage(new DiskCacheStage());
        } else {
            request.setStage(new ImageTypeStage(data, null));
        }
    }

    @Override
    public String getName() {
        return "raw_cache";
    }
}
