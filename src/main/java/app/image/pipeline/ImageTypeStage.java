/*
 * Chooses the next stage for raw bytes from the request's format code and from content sniffing.
 * IMAGE requests need bytes that sniff as an image to be decoded; otherwise they retry over the
 * network if the bytes were cached, or fail with 1001. ANY hands the bytes straight to success.
 * Other formats decode bytes that look like an image and deliver any other bytes raw.
 */
package app.image.pipeline;

import app.cache.CacheType;
import app.callback.ResponseSink;
import app.client.ImageRequest;
import app.image.sniff.ImageSniffer;

public class ImageTypeStage implements Stage2 {
    private byte[] data;
    private ResponseSink callback;

    public ImageTypeStage(byte[] data, ResponseSink callback) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void process(ImageRequest request) {
        BaseStage next;
        int formatCode = request.getFormatCode();
        request.setContentLength(data.length);
        // 数据检测 isImage
        switch (CacheType.fromCode(formatCode)) {
            case IMAGE:
                if (ImageSniffer.isImage(data)) {
                    next = new DecodeStage(data, callback);
                } else {
                    next = callback == null ? new NetRequestStage()
                            : new FailedStage(1001, "not image format", null);
                }
                break;
            case ANY:
                // fromCache is true exactly when callback is null, meaning the bytes came from
                // RawCacheStage or DiskCacheStage and not from the network.
                next = new SuccessStage(data, callback, callback == null);
                break;
            default:
                if (ImageSniffer.isImage(data)) {
                    next = new DecodeStage(data, callback);
                } else {
                    next = new SuccessStage(data, callback, callback == null);
                }
                break;
        }
        request.setStage(next);
    }

    @Override
    public String getName() {
        return "image_type";
    }
}
