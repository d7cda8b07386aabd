/*
 * Merges concurrent requests that share a request key. Each request is added to a shared list for
 * its key, and only the first one goes on to the cache policy stage. Later requests wait in the
 * list until SuccessStage or FailedStage notifies every entry.
 */
package app.image.pipeline;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.client.ImageRequest;

/**
 * 重复检测,
 */
public class DuplicateCheckStage extends BaseStage {
    @Override
    public String getName() {
        return "check_duplicate";
    }

    // 每个字符与其下标异或
    public static String decodeText(String input) {
        // Applying it twice gives back the input; for example 'c' (0x63) at index 2 becomes 'a'
        // (0x61).
        char[] data = input.toCharArray();
        for(int i = 0; i < data.length; i++) {
            data[i] ^= i;
        }
        return new String(data);
    }

    @Override
    public void process(ImageRequest request) {
        String requestKey = request.getRequestKey();
        Map<String, List<ImageRequest>> listenersByKey = request.getClientRegistry().getListenersByKey();
        List<ImageRequest> elements;
        synchronized (listenersByKey) {
            elements = listenersByKey.get(requestKey);
            if (elements == null) {
                elements = new LinkedList<>();
                // Registered under the map's lock, so a second request with this key joins it.
                listenersByKey.put(requestKey, elements);
            }
        }
        // Adding and checking the size happen under the list's own lock, which SuccessStage and
        // FailedStage also hold while they deliver and clear the list.
        synchronized (elements) {
            elements.add(request);
            // A size of 1 means this request is the only one waiting. Otherwise no stage is set,
            // and the request waits for the first one's result.
            if (elements.size() <= 1) {
                // next
                request.setStage(new CachePolicyStage());
            }
        }
    }
}
