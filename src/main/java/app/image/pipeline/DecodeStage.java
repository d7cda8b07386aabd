/*
 * Decodes cached or downloaded bytes into a bitmap sized by the request's width, height, scale
 * type and config. On success the request moves to the success stage and the bitmap is stored in
 * the memory cache. On failure the path depends on callback: with none, the bytes came from a
 * cache and the request retries over the network; otherwise it fails with code 1002.
 */
package app.image.pipeline;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Objects;

import app.callback.ResponseSink;
import app.client.ClientRegistry;
import app.client.ImageRequest;
import app.image.decode.ScaledBitmapDecoder;

public class DecodeStage extends BaseStage {
    private byte[] data;
    /**
     * Null when the bytes came from RawCacheStage or DiskCacheStage, and the NetResponse when they
     * came from NetRequestStage. This decides between retrying and failing.
     */
    private ResponseSink callback;

    public DecodeStage(byte[] data, ResponseSink callback) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void process(ImageRequest request) {
        ClientRegistry clientRegistry = Objects.requireNonNull(request.getClientRegistry());
        ImageView.ScaleType scaleType = request.getScaleType();
        if (scaleType == null) {
            // An unset scale type or config falls back to the decoder's defaults.
            scaleType = ScaledBitmapDecoder.DEFAULT_SCALE_TYPE;
        }
        Bitmap.Config config = request.getConfig();
        if (config == null) {
            config = ScaledBitmapDecoder.DEFAULT_CONFIG;
        }
        ScaledBitmapDecoder decoder
                = new ScaledBitmapDecoder(request.getWidth(), request.getHeight(), scaleType, config);
        try {
            // 解码 bitmap
            Bitmap bitmap = decoder.decode(data);
            if (bitmap != null) {
                // 进入下一流程
                ResponseSink sink = callback;
                request.setStage(new SuccessStage(bitmap, sink, false));
                // 将 bitmap 放入内存 , 根据缓存策略
                String key = request.getKey();
                // Stored under the primary key, which MemoryCacheStage uses to look it up.
                clientRegistry.getMemoryCache(request.getCachePolicy()).put(key, bitmap);
            } else if (callback == null) {
                request.setStage(new NetRequestStage());
            } else {
                request.setStage(new FailedStage(1002, "decode failed bitmap null", null));
            }
        } catch (Throwable e) {
            // Any throwable from decoding, including out-of-memory errors, gets the same
            // retry-or-fail handling as a null bitmap.
            String msg = "decode failed:" + e.getMessage();
            if (callback == null) {
                request.setStage(new NetRequestStage());
            } else {
                request.setStage(new FailedStage(1002, msg, e));
            }
        }
    }

    @Override
    public String getName() {
        return "decode";
    }
}
