/*
 * Creates GetNotification objects on demand: get fetches the repository, work executor and observe
 * scheduler from their providers, builds the use case through its constructor, then runs the
 * members injector on it before returning it.
 */
package com.pelvania.beat.domain.notification;

import com.pelvania.beat.domain.repository.NotificationRepository;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetNotificationFactory implements Factory<GetNotification> {
    private final MembersInjector<GetNotification> membersInjector;

    private final Provider<NotificationRepository> repositoryProvider;

    private final Provider<WorkExecutor> threadExecutorProvider;

    private final Provider<ObserveScheduler> postExecutionThreadProvider;

    /**
     * The asserts check for null only when the JVM runs with assertions enabled; otherwise a null
     * provider is stored and fails with NullPointerException on the first get.
     */
    public GetNotificationFactory(MembersInjector<GetNotification> membersInjector, Provider<NotificationRepository> repositoryProvider, Provider<WorkExecutor> threadExecutorProvider, Provider<ObserveScheduler> postExecutionThreadProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetNotification get() {
        return createInstance();
    }

    /**
     * Static shortcut for the constructor, with the same argument order and the same null checks.
     */
    public static Factory<GetNotification> create(MembersInjector<GetNotification> membersInjector, Provider<NotificationRepository> repositoryProvider, Provider<WorkExecutor> threadExecutorProvider, Provider<ObserveScheduler> postExecutionThreadProvider) {
        return new GetNotificationFactory(membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Keeps no cache, so each call yields a new use case and asks every provider again;
     * constructor arguments are fetched first and member injection always runs last.
     */
    public GetNotification createInstance() {
        return MembersInjectors.injectMembers(membersInjector, new GetNotification(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
    }
}
