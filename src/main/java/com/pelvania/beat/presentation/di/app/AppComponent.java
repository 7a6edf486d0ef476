/*
 * Declares the Dagger component for the app-wide graph. It exposes the application context, the
 * RxBus, the worker executor and observe-on scheduler, eight domain repositories and two settings
 * objects, plus injection entry points for activities and broadcast receivers. Because it is
 * @Singleton, each scoped binding is created once per component instance.
 */
package com.pelvania.beat.presentation.di.app;

import android.content.Context;

import com.pelvania.beat.data.RxBus;
import com.pelvania.beat.domain.threading.ObserveScheduler;
import com.pelvania.beat.domain.threading.WorkExecutor;
import com.pelvania.beat.domain.repository.CommentRepository;
import com.pelvania.beat.domain.repository.FeedPublishRepository;
import com.pelvania.beat.domain.repository.FeedRepository;
import com.pelvania.beat.domain.repository.FeedbackRepository;
import com.pelvania.beat.domain.repository.NotificationRepository;
import com.pelvania.beat.domain.repository.PushRepository;
import com.pelvania.beat.domain.repository.UserRepository;
import com.pelvania.beat.domain.repository.VersionRepository;
import com.pelvania.beat.presentation.di2.AppModule;
import com.pelvania.beat.presentation.module.base.BaseActivity;
import com.pelvania.beat.presentation.module.base.BaseBroadcastReceiver;
import com.pelvania.beat.presentation.module.feed.FeedSettings;
import com.pelvania.beat.presentation.module.reminder.ReminderSettings;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Context getContext();

    void injectActivity(BaseActivity activity);

    void injectReceiver(BaseBroadcastReceiver receiver);

    /**
     * Returns the RxBus. The implementation passes this same instance to its network, token and
     * feed wiring.
     */
    RxBus getAppConfig();

    // 任务执行器
    WorkExecutor getThreadExecutor();
    ObserveScheduler getPostExecutionThread();

    // 数据仓库
    UserRepository getAccountRepository();
    FeedRepository getFeedRepository();
    FeedPublishRepository getFeedDraftRepository();
    VersionRepository getThemeRepository();
    NotificationRepository getMessageRepository();
    CommentRepository getCommentRepository();
    FeedbackRepository getVersionRepository();
    PushRepository getPushOauthRepository();

    ReminderSettings getReminderNotifier();
    FeedSettings getFeedNotifier();
}
