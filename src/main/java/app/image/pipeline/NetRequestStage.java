/*
 * Fetches the request URL through the handler returned by getLogger and routes on the status. With
 * 200, the body bytes go to type checking with the response as callback, and cache writes are
 * queued on the registry executor. Any other status fails with that status as its code, and any
 * throwable fails with 1004.
 */
package app.image.pipeline;

import java.util.Objects;

import app.cache.CachePolicy;
import app.callback.NetRequestHandler;
import app.client.ClientRegistry;
import app.client.ImageRequest;
import app.network.NetRequest;
import app.network.NetResponse;
import app.util.ImageUtil;

public class NetRequestStage extends BaseStage {
    @Override
    public void process(ImageRequest request) {
        ClientRegistry clientRegistry = request.getClientRegistry();
        NetRequestHandler handler = clientRegistry.getLogger();
        request.setInNetwork(false);
        try {
            NetRequest netRequest = new NetRequest(request.getUrl(), false, request.getExtras());
            // The handler's result is cast to NetResponse; any other type throws a
            // ClassCastException, which is caught below as code 1004.
            NetResponse response = (NetResponse) handler.decode(netRequest);
            int status = response.getStatusCode();
            request.setResponseHeaders(response.getHeaders());
            if (response.getStatusCode() == 200) {
                byte[] data = (byte[]) response.getData();
                // 下一步: 图片格式判断
                request.setStage(new ImageTypeStage(data, response));
                // 给 io 线程池 写入 硬盘缓存
                clientRegistry.getExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        String altKey = request.getAltKey();
                        CachePolicy policy = request.getCachePolicy();
                        // Memory permission controls the getDiskCache store that RawCacheStage
                        // reads. Disk permission controls the getRequestHandler store that
                        // DiskCacheStage reads.
                        if (policy.allowsMemory()) {
                            clientRegistry.getDiskCache(request.getCachePolicy()).put(altKey, data);
                        }
                        if (policy.allowsDisk()) {
                            // 更新硬盘缓存
                            clientRegistry.getRequestHandler(request.getCachePolicy())
                                    .put(altKey, data);
                        }
                    }
                });
            } else {
                ImageUtil settings = clientRegistry.getSettings();
                Objects.requireNonNull(settings);
                Object data = response.getData();
                // A failed response may carry a Throwable as its data; it becomes the failure
                // cause, and any other data is dropped.
                Throwable cause = data instanceof Throwable ? (Throwable) data : null;
                String message = response.getMessage();
                // 下一步: 异常
                request.setStage(new FailedStage(status, message, cause));
            }
        } catch (Throwable e) {
            request.setStage(new FailedStage(1004, "net request failed!", e));
        }
    }

    @Override
    public String getName() {
        return "net_request";
    }
}
