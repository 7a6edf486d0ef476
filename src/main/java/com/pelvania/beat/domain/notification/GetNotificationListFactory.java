/*
 * Supplies GetNotificationList objects: each get pulls the three dependencies from their
 * providers, passes them to the use case constructor, then hands the new object to the members
 * injector and returns the result.
 */
package com.pelvania.beat.domain.notification;

import com.pelvania.beat.domain.repository.NotificationRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetNotificationListFactory implements Factory<GetNotificationList> {
    private final MembersInjector<GetNotificationList> membersInjector;

    private final Provider<NotificationRepository> repositoryProvider;

    private final Provider<WorkExecutor> threadExecutorProvider;

    private final Provider<ObserveScheduler> postExecutionThreadProvider;

    /**
     * Null arguments are caught here only with assertions enabled; without them a null provider
     * surfaces as a NullPointerException inside createInstance.
     */
    public GetNotificationListFactory(MembersInjector<GetNotificationList> membersInjector, Provider<NotificationRepository> repositoryProvider, Provider<WorkExecutor> threadExecutorProvider, Provider<ObserveScheduler> postExecutionThreadProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * get just delegates, so a caller using the Provider contract and one calling createInstance
     * directly get the same behaviour.
     */
    @Override
    public GetNotificationList get() {
        return createInstance();
    }

    /**
     * Returns the new factory typed as Factory, taking the same arguments as the constructor.
     */
    public static Factory<GetNotificationList> create(MembersInjector<GetNotificationList> membersInjector, Provider<NotificationRepository> repositoryProvider, Provider<WorkExecutor> threadExecutorProvider, Provider<ObserveScheduler> postExecutionThreadProvider) {
        return new GetNotificationListFactory(membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Two calls give two distinct instances, each with fresh provider lookups, because nothing is
     * stored between calls.
     */
    public GetNotificationList createInstance() {
        return MembersInjectors.injectMembers(membersInjector, new GetNotificationList(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
    }
}
