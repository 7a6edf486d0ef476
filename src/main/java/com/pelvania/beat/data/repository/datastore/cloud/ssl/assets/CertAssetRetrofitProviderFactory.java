/*
 * Creates CertAssetRetrofitProvider instances for a dependency-injection graph. The constructor
 * stores a members injector and providers for the four constructor arguments. Each call to provide
 * or get reads all four providers, constructs a new CertAssetRetrofitProvider and passes it
 * through the members injector before returning it. No instance is cached in this class.
 */
package com.pelvania.beat.data.repository.datastore.cloud.ssl.assets;

import android.content.Context;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class CertAssetRetrofitProviderFactory implements Factory {

    /**
     * Applied after construction, so any member injection happens only once the constructor, and
     * with it the client setup, has finished.
     */
    private final MembersInjector<CertAssetRetrofitProvider> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<Interceptor> interceptorProvider;

    private final Provider<RxBus> busProvider;

    private final Provider<WorkExecutor> executorProvider;

    public CertAssetRetrofitProviderFactory(MembersInjector<CertAssetRetrofitProvider> membersInjector,
                                            Provider<Context> contextProvider,
                                            Provider<Interceptor> interceptorProvider,
                                            Provider<RxBus> busProvider,
                                            Provider<WorkExecutor> executorProvider){
        // These null checks take effect only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
    }

    public static Factory<CertAssetRetrofitProvider> create(MembersInjector<CertAssetRetrofitProvider>
                                                                    membersInjector, Provider<Context>
                                                                    contextProvider,
                                                            Provider<Interceptor> interceptorProvider,
                                                            Provider<RxBus> busProvider,
                                                            Provider<WorkExecutor> executorProvider){
        return new CertAssetRetrofitProviderFactory(membersInjector, contextProvider,
                interceptorProvider, busProvider, executorProvider);
    }

    public CertAssetRetrofitProvider provide() {
        // injectMembers runs the injector on the new object and returns that same object.
        return MembersInjectors.injectMembers(membersInjector, new CertAssetRetrofitProvider(
                contextProvider.get(), interceptorProvider.get(), busProvider.get(),
                executorProvider.get()));
    }

    @Override
    public Object get() {
        return provide();
    }
}
