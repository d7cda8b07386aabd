/*
 * Chooses the first cache lookup from the request's cache policy: the memory lookup when memory is
 * allowed, otherwise the disk lookup when disk is allowed.
 */
package app.image.pipeline;

import app.cache.CachePolicy;
import app.client.ImageRequest;

public class CachePolicyStage extends BaseStage {
    @Override
    public void process(ImageRequest request) {
        CachePolicy policy = request.getCachePolicy();
        if (policy != null) {
            if (policy.allowsMemory()) {
                request.setStage(new MemoryCacheStage());
                return;
            } else if (policy.allowsDisk()) {
                request.setStage(new DiskCacheStage());
                return;
            }
        }
        // A null policy, or one that allows neither memory nor disk, goes straight to the network.
        request.setStage(new NetRequestStage());
    }

    @Override
    public String getName() {
        return "cache_policy";
    }
}
