/*
 * Shows a six-item bottom sheet of share targets for a ShareDataSet and sends the chosen content
 * through ShareAction. The constructor calls initDialog, which builds the shared UMShareListener
 * and the grid, and showDialog displays it. onItemSelected routes by item id, not grid position,
 * to a share helper or to copyLink. Item ids equal the ShareDataSet share modes, so each getter's
 * copy carries the mode FeedShareData uses for its link. Results, errors, cancels and dismissal
 * all report through the optional ShareCallback.
 */
package com.pelvania.beat.presentation.module.feed.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import com.pelvania.beat.R;
import com.pelvania.beat.design.widget.TipToast;
import com.pelvania.beat.presentation.widget.bottomsheet.BottomSheetAdapter;
import com.pelvania.beat.presentation.widget.bottomsheet.GridBottomSheetDialog;
import com.pelvania.beat.presentation.widget.bottomsheet.SheetItem;
import com.pelvania.toolkit.util.ClipboardUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public final class ShareDialog implements DialogInterface.OnCancelListener, GridBottomSheetDialog.ItemSelectListener {
    /**
     * Read only when an event arrives, so it can be set or replaced after construction; null
     * silences all reports.
     */
    private ShareCallback callback;
    private Activity activity;
    private ShareDataSet shareData;
    private GridBottomSheetDialog dialog;
    private UMShareListener shareListener;

    public ShareDialog(Activity activity, ShareDataSet data) {
        this.activity = activity;
        this.shareData = data;
        initDialog(activity);
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so content without an image URL falls back to
     * the bundled ic_share drawable.
     */
    private UMImage buildImage(ShareData data) {
        return TextUtils.isEmpty(data.getImageUrl()) ? new UMImage(activity, R.drawable.ic_share) :
                new UMImage(activity, data.getImageUrl());
    }

    /**
     * The WEIXIN_CIRCLE share passes the description as both title and text, unlike the WEIXIN
     * share, which uses the title.
     */
    private void shareWeixinCircle(ShareData data) {
        UMImage image = buildImage(data);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle(data.getDescription())
                .withText(data.getDescription())
                .withTargetUrl(data.getLink())
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    private void shareWeixin(ShareData data) {
        UMImage image = buildImage(data);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withTitle(data.getTitle())
                .withText(data.getDescription())
                .withTargetUrl(data.getLink())
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    private void shareSina(ShareData data) {
        UMImage image = buildImage(data);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .withTitle(data.getTitle())
                .withText(data.getDescription())
                .withTargetUrl(data.getLink())
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    private void shareQq(ShareData data) {
        UMImage image = buildImage(data);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                .withTitle(data.getTitle())
                .withText(data.getDescription())
                .withTargetUrl(data.getLink())
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    /**
     * The QZONE share sets no title, only text, link and image.
     */
    private void shareQzone(ShareData data) {
        UMImage image = buildImage(data);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                .withText(data.getDescription())
                .withTargetUrl(data.getLink())
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Puts the link on the clipboard and shows a tip. No ShareAction runs here, so the callback
     * gets no result for this item.
     */
    private void copyLink(ShareData data) {
        ClipboardUtils.copyText(activity.getApplication(), data.getLink());
        TipToast.showTip(activity.getApplication(), activity.getString(R.string.paste_link));
    }

    /**
     * Shortcuts that skip the sheet. Each getter call may build its own fallback copy, but the
     * copies have equal content, so title, text and link stay consistent.
     */
    public void shareDefaultWeixinCircle() {
        UMImage image = buildImage(shareData.getWxTimeline());
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle(shareData.getWxTimeline().getDescription())
                .withText(shareData.getWxTimeline().getDescription())
                .withTargetUrl(shareData.getWxTimeline().getLink())
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    public void shareDefaultQzone() {
        UMImage image = buildImage(shareData.getQzone());
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                .withText(shareData.getQzone().getDescription())
                .withTargetUrl(shareData.getQzone().getLink())
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    public void shareDefaultSina() {
        UMImage image = buildImage(shareData.getSina());
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .withTitle(shareData.getSina().getTitle())
                .withText(shareData.getSina().getDescription())
                .withTargetUrl(shareData.getSina().getLink())
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    public void initDialog(final Activity activity) {
        // This one listener is attached to every ShareAction the dialog starts, including the
        // shortcut methods.
        shareListener = new UMShareListener() {
            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (callback != null)
                    callback.onShareCancel();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (callback != null)
                    callback.onShareError();
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (callback != null) {
                    // The keys match ShareDataSet's JSON names; any platform outside the five
                    // cases reports unknown.
                    String s = "unknown";
                    switch (share_media) {
                        case WEIXIN:
                            s = "wxsession";
                            break;
                        case WEIXIN_CIRCLE:
                            s = "wxtimeline";
                            break;
                        case QQ:
                            s = "qq";
                            break;
                        case QZONE:
                            s = "qzone";
                            break;
                        case SINA:
                            s = "sina";
                            break;
                    }
                    callback.onShared(s);
                }
            }
        };
        dialog = new GridBottomSheetDialog(activity);
        // Six items in four columns give two rows.
        dialog.setNumColumns(4);

        dialog.getGridView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        List<SheetItem> items = new ArrayList<>();
        // Ids follow the share modes: 1 QQ, 5 QZONE, 2 WEIXIN, 3 WEIXIN_CIRCLE, 4 SINA, 6 copy
        // link. Grid order differs from id order, and onItemSelected dispatches on the id alone.
        items.add(new SheetItem().setId(1).setTitle("QQ好友").setIconRes(R.drawable.qq_share_bg_selector));
        items.add(new SheetItem().setId(5).setTitle("QQ空间").setIconRes(R.drawable.qq_zone_share_bg_selector));
        items.add(new SheetItem().setId(2).setTitle("微信好友").setIconRes(R.drawable.wx_share_bg_selector));
        items.add(new SheetItem().setId(3).setTitle("朋友圈")
                .setIconRes(R.drawable.friend_share_bg_selector));
        items.add(new SheetItem().setId(4).setTitle("新浪微博").setIconRes(R.drawable.sina_share_bg_selector));
        items.add(new SheetItem().setId(6).setTitle("复制链接")
                .setIconRes(R.drawable.forward_share_bg_selector));

        dialog.hideTitle();
        dialog.setAdapter(new BottomSheetAdapter(activity, items));
        dialog.setItemListener(this);
        // Dismissing the sheet without a choice reaches onCancel below, which reports a cancel.
        dialog.setOnCancelListener(this);

    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onItemSelected(int position, int id) {
        // An id of -1 reports a cancel, then matches no branch below, so nothing is shared.
        if (-1 == id && callback != null) {
            callback.onShareCancel();
        }
        // Without a data set, selecting an item does nothing beyond the cancel report for id -1.
        if (null != shareData) {
            if (2 == id) {
                shareWeixin(shareData.getWxSession());
            } else if (3 == id) {
                shareWeixinCircle(shareData.getWxTimeline());
            } else if (4 == id) {
                shareSina(shareData.getSina());
            } else if (1 == id) {
                shareQq(shareData.getQq());
            } else if (5 == id) {
                shareQzone(shareData.getQzone());
            } else if (6 == id) {
                // When no reword entry exists, getReword yields mode 6 content, so the copied link
                // carries utm_medium reword.
                copyLink(shareData.getReword());
            }
        }
        return true;
    }

    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Gives the same report as choosing id -1.
        if (callback != null) {
            callback.onShareCancel();
        }
    }
}
