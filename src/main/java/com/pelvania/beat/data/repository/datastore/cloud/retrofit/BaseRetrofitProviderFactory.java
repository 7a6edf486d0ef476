/*
 * Creates BaseRetrofitProvider instances for a dependency-injection graph from providers of its
 * three constructor arguments. create and the constructor only store the providers. Each call to
 * provide or get reads all three providers and constructs a new BaseRetrofitProvider, and no
 * instance is cached in this class.
 */
package com.pelvania.beat.data.repository.datastore.cloud.retrofit;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class BaseRetrofitProviderFactory implements Factory {

    private final Provider<Interceptor> interceptorProvider;

    private final Provider<RxBus> busProvider;

    private final Provider<WorkExecutor> executorProvider;

    public BaseRetrofitProviderFactory(Provider<Interceptor> interceptorProvider,
                                       Provider<RxBus> busProvider,
                                       Provider<WorkExecutor> executorProvider){
        // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
        // null provider fails later, inside provide.
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
    }

    public static Factory<BaseRetrofitProvider> create(Provider<Interceptor> interceptorProvider,
                                              Provider<RxBus> busProvider,
                                              Provider<WorkExecutor> executorProvider){
        return new BaseRetrofitProviderFactory(interceptorProvider, busProvider, executorProvider);
    }

    public BaseRetrofitProvider provide() {
        return new BaseRetrofitProvider(interceptorProvider.get(), busProvider.get(),
                executorProvider.get());
    }

    @Override
    public Object get() {
        return provide();
    }
}
