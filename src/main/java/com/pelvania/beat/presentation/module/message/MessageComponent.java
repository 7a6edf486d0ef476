/*
 * Declares the component that injects the three message fragments, depending on AppComponent for
 * shared services.
 */
package com.pelvania.beat.presentation.module.message;

import com.pelvania.beat.presentation.di.app.AppComponent;
import com.pelvania.beat.presentation.module.message.comment.CommentFragment;
import com.pelvania.beat.presentation.module.message.like.LikeFragment;
import com.pelvania.beat.presentation.module.message.system.MessageSystemFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MessageModule.class)
public interface MessageComponent {

    /**
     * Each method fills the injected fields of one fragment type.
     */
    void injectCommentFragment(CommentFragment commentFragment);

    void injectLikeFragment(LikeFragment likeFragment);

    void injectSystemFragment(MessageSystemFragment messageSystemFragment);
}
