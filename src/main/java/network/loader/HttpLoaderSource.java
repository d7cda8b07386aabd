/*
 * Adapts an OkHttp request into a cold Observable of LoaderResponse. Nothing runs until
 * subscription; each subscriber then gets its own HttpLoaderSource and its own HttpCallEmitter,
 * which executes the call synchronously on the subscribing thread.
 */
package network.loader;

import java.util.concurrent.Callable;


import okhttp3.OkHttpClient;
import okhttp3.Request;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

public class HttpLoaderSource implements ObservableOnSubscribe<LoaderResponse> {

    private Request request;
    private OkHttpClient client;

    HttpLoaderSource(Request request, OkHttpClient client) {
        this.request = request;
        this.client = client;
    }

    public static Observable<LoaderResponse> create(final Request request, final OkHttpClient client) {
        Callable<ObservableSource<LoaderResponse>> callable = new Callable() {
            @Override
            public Object call() throws Exception {
                return createSource(request, client);
            }
        };

        // Deferring means each subscription builds a fresh source, so resubscribing or retrying
        // issues a new HTTP call.
        return Observable.defer(callable);
    }


    private static Observable<LoaderResponse> createSource(Request request, OkHttpClient client) {
        HttpLoaderSource source = new HttpLoaderSource(request, client);
        return Observable.create(source);
    }

    @Override
    public void subscribe(ObservableEmitter<LoaderResponse> emitter) throws Exception {
        HttpCallEmitter call = new HttpCallEmitter(request, client, emitter);
        // Registered before execute so that disposing the subscription during the blocking call
        // cancels it.
        emitter.setDisposable(call);
        call.execute();
    }
}
