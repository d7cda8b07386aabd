/*
 * Ends a request with an error: it records an ImageException on the request and calls onError on
 * listeners. When DuplicateCheckStage has a list for the request key, every request in it is
 * notified. The list is then cleared and its map entry removed, so a later request with the same
 * key starts over.
 */
package app.image.pipeline;

import java.util.List;
import java.util.Map;

import app.callback.ResultListener;
import app.client.ImageException;
import app.client.ImageRequest;

public class FailedStage extends BaseStage {
    /**
     * Codes used by callers: 1001 for data that is not an image, 1002 for a decode failure, 1004
     * for a network exception, or the status of a response that was not 200.
     */
    private int code;
    private String message;
    private Throwable cause;

    public FailedStage(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public void process(ImageRequest request) {
        request.setError(new ImageException(code, message, cause));
        String requestKey = request.getRequestKey();
        Map<String, List<ImageRequest>> listenersByKey = request.getClientRegistry().getListenersByKey();
        List<ImageRequest> elements = listenersByKey.get(requestKey);
        // With no list, only this request's own listener is notified.
        if (elements == null) {
            ResultListener listener = request.getListener();
            if (listener != null) {
                listener.onError(code, message, cause);
            }
        } else {
            synchronized (elements) {
                for (ImageRequest r : elements) {
                    ResultListener listener = r.getListener();
                    if (listener != null) {
                        listener.onError(code, message, cause);
                    }
                }
                elements.clear();
                listenersByKey.remove(requestKey);
            }
        }

    }

    @Override
    public String getName() {
        return "failed";
    }
}
