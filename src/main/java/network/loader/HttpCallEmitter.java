/*
 * Runs one blocking OkHttp call and turns its result into RxJava emitter events: client errors,
 * server errors and unexpected statuses become errors, and other statuses become a single
 * LoaderResponse followed by completion. The class doubles as the subscription's Disposable, so
 * disposing cancels the underlying Call. Its AtomicBoolean state guards execute so a given
 * instance runs the call at most once.
 */
package network.loader;

import android.util.Log;

import io.reactivex.exceptions.Exceptions;

import app.config.LoaderException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;
import okio.Okio;

import io.reactivex.ObservableEmitter;

import io.reactivex.disposables.Disposable;

/*package*/ final class HttpCallEmitter extends AtomicBoolean implements Disposable {

    private final Call call;
    private final ObservableEmitter<? super LoaderResponse> emitter;

    HttpCallEmitter(Request request, OkHttpClient client, ObservableEmitter<LoaderResponse> emitter) {
        this.call = client.newCall(request);
        this.emitter = emitter;
    }

    public void execute() {
        // The first caller flips false to true and proceeds; any later call returns without
        // touching the Call.
        if (!compareAndSet(false, true)) {
            return;
        }


        Response response = null;

        try {
            response = call.execute();

            // For any status of 400 or above, the error body is read into a LoaderException, and
            // the response is closed even when the emitter is already disposed.
            if (response.code() >= 400) {
                if (!emitter.isDisposed()) {
                    emitter.onError(readError(response));
                }
                response.close();
                return;
            }

            // Catches what the first check let through, such as 1xx or 3xx codes; 304 is let past
            // and emitted as a normal response.
            if (!response.isSuccessful() && response.code() != 304) {
                if (!emitter.isDisposed()) {
                    emitter.onError(readError(response));
                }
                response.close();
                return;
            }

            if (!emitter.isDisposed()) {
                int code = response.code();
                if (code == 200) {

                    Headers resHeaders = response.headers();
                    if (resHeaders == null) {
                        throw new IllegalArgumentException("headers can't be null!");
                    }

                    // Duplicate header names collapse to one entry, the later value overwriting
                    // the earlier.
                    Map<String, String> headersMap = new HashMap<>();
                    for (int i = 0; i < resHeaders.size(); i++) {
                        headersMap.put(resHeaders.name(i), resHeaders.value(i));
                    }
                    headersMap = Collections.unmodifiableMap(headersMap);

                    String body = response.body().string();
                    emitter.onNext(new LoaderResponse(code, headersMap, body));
                } else {
                    emitter.onNext(new LoaderResponse(code, null, null));
                }
                emitter.onComplete();
            }
        } catch (Exception e) {
            Log.d("LoaderRxAdapter", "exception in handling of response  : " + e);

            // Closes the body source if the failure happened after a response arrived, so the
            // connection is not left open.
            if (response != null && response.body() != null && response.body().source() != null) {
                try {
                    response.body().source().close();
                } catch (Exception ignored) {
                }
            }
            // Fatal JVM errors are rethrown here instead of being delivered through onError.
            Exceptions.throwIfFatal(e);
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }

    }

    @Override
    public void dispose() {
        Log.d("LoaderRxAdapter", "unsubscribe");
        // Cancelling the Call aborts a blocked execute, which then fails and lands in the catch
        // block.
        call.cancel();
    }

    @Override
    public boolean isDisposed() {
        return call.isCanceled();
    }

    /**
     * Falls back to the message "Undefined error" when the body cannot be read, always keeping the
     * status code.
     */
    private Throwable readError(Response response) {
        String errorMessage = "Undefined error";
        try {
            // reads the whole error body as text
            BufferedSource source = Okio.buffer(response.body().source());
            errorMessage = source.readUtf8();
        } catch (IOException e) {
        }
        return new LoaderException(errorMessage, response.code());
    }
}
