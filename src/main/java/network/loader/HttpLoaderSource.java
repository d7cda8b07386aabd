package network.loader;

import java.util.concurrent.Callable;

import ez.b_2;
import ez.c_2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import sy.g_2;
import sy.h_2;
import sy.i_2;

public class HttpLoaderSource implements i_2<LoaderResponse> {

    private Request request;
    private OkHttpClient client;

    HttpLoaderSource(Request request, OkHttpClient client) {
        this.request = request;
        this.client = client;
    }

    public static g_2<LoaderResponse> create(final Request request, final OkHttpClient client) {
        // Each time the callable runs, it builds a new HttpLoaderSource around the same request
        // and client.
        Callable<g_2<LoaderResponse>> callable = new Callable() {
            @Override
            public Object call() throws Exception {
                return createSource(request, client);
            }
        };

        return new c_2<>(callable);
    }


    private static b_2<LoaderResponse> createSource(Request request, OkHttpClient client) {
        HttpLoaderSource source = new HttpLoaderSource(request, client);
        return new b_2<>(source);
    }

    @Override
    public void a(h_2<LoaderResponse> emitter) throws Exception {
        HttpCallEmitter call = new HttpCallEmitter(request, client, emitter);
        emitter.g(call);
        call.execute();
    }
}
