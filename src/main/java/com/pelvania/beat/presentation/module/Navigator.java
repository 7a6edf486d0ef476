/*
 * Static helpers that open the app's screens. Each method builds the target activity's Intent,
 * mostly through that activity's own factory method, and starts it from the given Context. Every
 * method except toLogin then overrides the transition with a right-slide animation. Every method
 * does nothing when the context is null. applySlideTransition casts the context to Activity, so
 * callers of every method but toLogin must pass an Activity; any other context throws
 * ClassCastException after the new screen has already been started.
 */
package com.pelvania.beat.presentation.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.AccountModel;
import com.pelvania.beat.presentation.model.CommentModel;
import com.pelvania.beat.presentation.model.FeedDraftModel;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.beat.presentation.module.account.bind.AccountBindActivity;
import com.pelvania.beat.presentation.module.account.bind.phone.ChangePhoneBindActivity;
import com.pelvania.beat.presentation.module.account.detail.AccountDetailActivity;
import com.pelvania.beat.presentation.module.account.detail.mine.MineDetailActivity;
import com.pelvania.beat.presentation.module.account.edit.AccountEditActivity;
import com.pelvania.beat.presentation.module.account.login.LoginActivity;
import com.pelvania.beat.presentation.module.account.setting.AccountSettingActivity;
import com.pelvania.beat.presentation.module.feed.comment.FeedCommentActivity;
import com.pelvania.beat.presentation.module.feed.comment.detail.FeedCommentDetailActivity;
import com.pelvania.beat.presentation.module.feed.detail.FeedDetailActivity;
import com.pelvania.beat.presentation.module.feed.edit.FeedEditActivity;
import com.pelvania.beat.presentation.module.feed.message.CommentMessageActivity;
import com.pelvania.beat.presentation.module.func.feedback.FeedBackActivity;
import com.pelvania.beat.presentation.module.func.guide.GuideActivity;
import com.pelvania.beat.presentation.module.home.HomeActivity;
import com.pelvania.beat.presentation.module.message.comment.MessageCommentActivity;
import com.pelvania.beat.presentation.module.message.like.MessageLikeActivity;
import com.pelvania.beat.presentation.module.message.system.MessageSystemActivity;
import com.pelvania.beat.presentation.module.recorder.RecordActivity;
import com.pelvania.beat.presentation.module.reminder.NormalMsg;
import com.pelvania.beat.presentation.module.web.WebActivity;
import com.pelvania.beat.presentation.module.web.WebLinkBundle;

/**
 * 页面跳转工具类
 */
public final class Navigator {
    public static void toGuide(Context context) {
        if (context != null) {
            context.startActivity(GuideActivity.newIntent(context));
            applySlideTransition(context);
        }
    }

    /**
     * mode is passed unchanged to ChangePhoneBindActivity.newIntent, which decides what each value
     * means.
     */
    public static void toChangePhoneBind(Context context,int mode) {
        if (context != null) {
            context.startActivity(ChangePhoneBindActivity.newIntent(context,mode));
            applySlideTransition(context);
        }
    }

    public static void toAccountDetail(Context context, AccountModel account) {
        if (context != null) {
            context.startActivity(AccountDetailActivity.createIntent(context, account));
            applySlideTransition(context);
        }
    }

    /**
     * The draft and its origin travel as extras under the keys "feed_draft" and
     * "feed_draft_origin". FeedEditActivity has to read them back under exactly these keys, so
     * renaming either side breaks the hand-off. FeedDraftModel must match one of Intent.putExtra's
     * Parcelable or Serializable overloads for this call to compile.
     */
    public static void toFeedEdit(Context context, FeedDraftModel draft, int draftOrigin) {
        if (context != null) {
            Intent intent = FeedEditActivity.createIntent(context);
            intent.putExtra("feed_draft", draft);
            intent.putExtra("feed_draft_origin", draftOrigin);
            context.startActivity(intent);
            applySlideTransition(context);
        }
    }

    /**
     * The feed, and the comment or message in the next two methods, are handed to the target
     * activity's intent factory, which chooses how they are stored in the Intent.
     */
    public static void toFeedDetail(Context context, FeedModel feed) {
        if (context != null) {
            context.startActivity(FeedDetailActivity.newIntent(context, feed));
            applySlideTransition(context);
        }
    }

    public static void toFeedCommentDetail(Context context, FeedModel feed, CommentModel comment) {
        if (context != null) {
            context.startActivity(FeedCommentDetailActivity.newIntent(context, feed, comment));
            applySlideTransition(context);
        }
    }

    public static void toCommentMessage(Context context, FeedModel feed, MessageModel message) {
        if (context != null) {
            context.startActivity(CommentMessageActivity.createIntent(context, feed, message));
            applySlideTransition(context);
        }
    }

    /**
     * Uses WebActivity.createIntent with a NormalMsg, unlike toWebLink and toUserAgreement, which
     * go through createLinkIntent with a WebLinkBundle.
     */
    public static void toWeb(Context context, NormalMsg web) {
        if (context != null) {
            context.startActivity(WebActivity.createIntent(context, web));
            applySlideTransition(context);
        }
    }

    /**
     * Builds the same intent as toWebLink; the two methods differ only in name.
     */
    public static void toUserAgreement(Context context, WebLinkBundle bundle) {
        if (context != null) {
            context.startActivity(WebActivity.createLinkIntent(context,bundle));
            applySlideTransition(context);
        }
    }

    /**
     * No slide transition is applied here, so this is the one method that works with a
     * non-Activity context such as the application context.
     */
    public static void toLogin(Context context) {
        if (context != null) {
            Intent intent = LoginActivity.newIntent(context);
            // FLAG_ACTIVITY_NEW_TASK is what allows starting from a non-Activity context.
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing LoginActivity in
            // its task instead of stacking a second login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void toMineDetail(Context context, AccountModel account) {
        if (context != null) {
            context.startActivity(MineDetailActivity.newIntent(context, account));
            applySlideTransition(context);
        }
    }

    public static void toFeedComment(Context context, FeedModel feed) {
        if (context != null) {
            context.startActivity(FeedCommentActivity.newIntent(context, feed));
            applySlideTransition(context);
        }
    }

    public static void toWebLink(Context context, WebLinkBundle linkBundle) {
        if (context != null) {
            context.startActivity(WebActivity.createLinkIntent(context, linkBundle));
            applySlideTransition(context);
        }
    }

    /**
     * No flags are set, so the home screen is pushed on top of the current back stack like any
     * other screen.
     */
    public static void toHome(Context context) {
        if (context != null) {
            context.startActivity(HomeActivity.createIntent(context));
            applySlideTransition(context);
        }
    }

    public static void toAccountEdit(Context context, AccountModel account) {
        if (context != null) {
            context.startActivity(AccountEditActivity.createIntent(context, account));
            applySlideTransition(context);
        }
    }

    public static void toRecord(Context context) {
        if (context != null) {
            context.startActivity(RecordActivity.createIntent(context));
            applySlideTransition(context);
        }
    }

    public static void toAccountSetting(Context context) {
        if (context != null) {
            context.startActivity(AccountSettingActivity.createIntent(context));
            applySlideTransition(context);
        }
    }

    public static void toAccountBind(Context context) {
        if (context != null) {
            context.startActivity(AccountBindActivity.createIntent(context));
            applySlideTransition(context);
        }
    }

    public static void toFeedBack(Context context) {
        if (context != null) {
            context.startActivity(FeedBackActivity.createIntent(context));
            applySlideTransition(context);
        }
    }

    public static void toMessageSystem(Context context) {
        if (context != null) {
            context.startActivity(MessageSystemActivity.createIntent(context));
            applySlideTransition(context);
        }
    }

    public static void toMessageLike(Context context) {
        if (context != null) {
            context.startActivity(MessageLikeActivity.createIntent(context));
            applySlideTransition(context);
        }
    }

    public static void toMessageComment(Context context) {
        if (context != null) {
            context.startActivity(MessageCommentActivity.createIntent(context));
            applySlideTransition(context);
        }
    }

    /**
     * Must run right after startActivity so that overridePendingTransition applies to that launch.
     * The cast throws ClassCastException when the context is not an Activity.
     */
    private static void applySlideTransition(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.swipeback_slide_right_in, R.anim.swipeback_slide_right_out);
    }
}
