/*
 * Builds one OkHttp client and one Retrofit instance at construction and hands the Retrofit out
 * through getRetrofit. The client runs a body-level logging interceptor, then the injected
 * interceptor, and uses a 20-second connect timeout. Subclasses change the client and the base URL
 * by overriding newClientBuilder and baseUrl, which the constructor calls through initClient. A
 * subscription on the bus cancels every call on the client whenever a DataMarker is posted.
 */
package com.pelvania.beat.data.repository.datastore.cloud.retrofit;

import com.google.gson.Gson;
import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.data.marker.DataMarker;
import com.pelvania.beat.domain.threading.WorkExecutor;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Singleton
public class BaseRetrofitProvider {

    /**
     * Both client fields are assigned in initClient and are not replaced afterwards by this class.
     */
    private Retrofit retrofit;
    private OkHttpClient httpClient;

    private final Interceptor interceptor;
    private final RxBus bus;
    private final WorkExecutor executor;

    @Inject
    public BaseRetrofitProvider(Interceptor interceptor, RxBus bus, WorkExecutor executor) {
        this.interceptor = interceptor;
        this.bus = bus;
        this.executor = executor;
        // Runs during construction, so an overridden newClientBuilder or baseUrl executes before
        // the subclass constructor body has assigned any of its own fields.
        initClient();
    }

    private void initClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Set the base url and client
        httpClient = newClientBuilder().addInterceptor(loggingInterceptor)
                .addInterceptor(interceptor)
                .connectTimeout(20, TimeUnit.SECONDS).build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();

        // Each DataMarker posted on the bus cancels all queued and running calls of this client,
        // and the handler runs on the io scheduler. The returned Subscription is not kept, so the
        // subscription stays active for as long as the bus emits.
        bus.toObservable(DataMarker.class).subscribeOn(Schedulers.from(executor))
                .observeOn(Schedulers.io()).subscribe(new Action1<DataMarker>() {
            @Override
            public void call(DataMarker dataMarker) {
                if(httpClient != null)
                    httpClient.dispatcher().cancelAll();
            }
        });
    }

    protected OkHttpClient.Builder newClientBuilder(){
        return new OkHttpClient.Builder();
    }

    protected String baseUrl(){
        // The system property beat.api.base overrides the default address.
        return System.getProperty("beat.api.base", "http://api.service.example/");
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

}
