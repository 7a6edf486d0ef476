/*
 * Feeds a two-level comment list to an expandable RecyclerView: each top-level comment is a group
 * and its replies are its children. All reads (counts, ids, models) go to the CommentTree. Every
 * change edits the tree first and only then notifies the RecyclerViewExpandableItemManager, so the
 * view never asks for rows the tree lacks. Groups cannot be toggled open or closed. Each child row
 * builds one styled, clickable line from two nicknames and the reply text, and clicks go to
 * listeners set through the package-private setters.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.CommentModel;
import com.pelvania.support.widget.advrecyclerview.adapter.AbstractExpandableAdapter;
import com.pelvania.support.widget.advrecyclerview.adapter.AbstractExpandableViewHolder;
import com.pelvania.support.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.pelvania.support.widget.roundedimageview.RoundedImageView;
import com.pelvania.toolkit.util.DateUtil;

import java.util.List;

/**
 * 评论列表相关的数据接受和绑定适配器
 */
public class CommentAdapter extends AbstractExpandableAdapter {

    //子评论中回复者昵称的点击监听
    private CommentLikeListener authorListener;
    //子评论中被回复者昵称的点击监听
    private CommentRemoveCallback addresseeListener;

    //父评论的点击、长按和头像点击
    private CommentOperations parentListener;
    //子评论的回复和查看事件
    private CommentActions childListener;
    //评论分组和子项的数据树
    private final CommentTree commentTree;
    //标准数据
    private List<CommentModel> comments;
    //操作管理器
    private final RecyclerViewExpandableItemManager expandableManager;
    //子项加载更多的位置
    protected int loadMoreIndex = 5;


    //【对外接口】group的数量
    @Override
    public int getGroupCount() {

        // Counts come straight from the tree, which is why each mutator updates the tree before
        // notifying.
        return commentTree.getGroupCount();

    }

    //【对外接口】指定group的子项个数
    @Override
    public int getChildCount(int groupPosition) {

        return commentTree.getChildCount(groupPosition);

    }

    //【对外接口】指定group中子项的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Child ids come from the tree's per-group counter and start at 0 within each group.
        return commentTree.getChild(groupPosition, childPosition).getId();

    }

    //【对外接口】子项view holder
    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {

        // viewType is passed through, but every child row uses the same layout.
        return createChildViewHolder(parent, viewType);

    }

    //【对外接口】父view holder
    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {

        return createParentViewHolder(parent, viewType);

    }

    //父项的创建
    public ParentCommentViewHolder createParentViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        final View viewRoot = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feed_comment_parent_list_item, parent, false);
        return new ParentCommentViewHolder(viewRoot);

    }

    //父项不允许展开或折叠
    public boolean allowGroupToggle(ParentCommentViewHolder holder, int groupPosition, int x, int y, boolean expand) {

        // Always false, and onCheckCanExpandOrCollapseGroup returns this result, so tapping a
        // group never expands or collapses it.
        return false;

    }

    //重建数据后通知指定父项插入了一段子项
    void insertChildren(int groupPosition, int startPosition, int count) {

        // Rebuilds the whole tree from the comments list, which must already hold the new children
        // in that group. Only the given range is announced, yet every id is regenerated by the
        // rebuild.
        commentTree.setComments(comments);
        expandableManager.notifyChildItemRangeInserted(groupPosition, startPosition, count);

    }

    //视图的绑定
    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType) {

        // Group holders are always ParentCommentViewHolder, because onCreateGroupViewHolder
        // creates only that type.
        final ParentCommentViewHolder commentView = (ParentCommentViewHolder) holder;

        bindParentViewHolder(commentView, groupPosition, viewType);

    }

    //子项视图的绑定
    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {

        // Child holders are always ChildCommentViewHolder, created by onCreateChildViewHolder.
        final ChildCommentViewHolder childView = (ChildCommentViewHolder) holder;

        bindChildViewHolder(childView, groupPosition, childPosition, viewType);

    }

    //在顶部添加一条顶级评论
    void addTopComment(CommentModel topComment) {

        // The hashCode passed as an id is dropped, and insertGroup assigns the tree's next
        // generated id instead. The comments list is not changed, so a later rebuild from that
        // list includes this group only if the caller also added it there.
        commentTree.insertGroup(0, new CommentTree.ParentEntry(topComment.hashCode(), topComment));
        expandableManager.notifyGroupItemInserted(0);

    }

    //添加一个子项评论
    void insertChild(CommentModel child, int groupPosition) {

        // The child always lands at index 0, at the top of that group.
        commentTree.insertChild(groupPosition, 0, new CommentTree.ChildEntry(child.hashCode(), child));
        // Notifying index 0 matches the insert position used in the tree just above.
        expandableManager.notifyChildItemInserted(groupPosition, 0);

    }

    //移除一个子项
    void removeChild(CommentModel parent, CommentModel child, int groupPosition, int childPosition) {

        // The parent and child models are not used, and the comments list is left untouched.
        commentTree.removeChild(groupPosition, childPosition);
        expandableManager.notifyChildItemRemoved(groupPosition, childPosition);

    }

    //移除一个顶级评论
    void removeTopComment(CommentModel parent, int position) {

        // Only the tree changes. Later groups shift down one position, and the comments list still
        // contains the removed model.
        commentTree.removeGroup(position);
        expandableManager.notifyGroupItemRemoved(position);

    }

    //追加评论集合
    void appendComments(List<CommentModel> comments) {

        // Rebuilds from this.comments, not from the argument, so the new items must already be
        // appended to the shared list; the argument supplies only the count. For example, with 25
        // comments after appending 5, groups 20 to 24 are announced.
        commentTree.setComments(this.comments);
        expandableManager.notifyGroupItemRangeInserted(this.comments.size() - comments.size(), comments.size(), true);

    }

    //父评论的渲染
    public void bindParentViewHolder(final ParentCommentViewHolder holder, final int groupPosition, int x) {

        // -1 is RecyclerView.NO_POSITION. A holder without an adapter position is left unbound.
        if (holder.getAdapterPosition() != -1) {

            final CommentModel model = (CommentModel) commentTree.getGroup(groupPosition).getValue();

            holder.vCommentContent.setText(model.getContent());

            holder.vAccountNickname.setText(model.getRespondAccount().getNickname());

            holder.vCommentTime.setText(DateUtil.formatDate(model.getDate()));

            // The same default avatar is shown while loading and when the load fails.
            Glide.with(holder.itemView.getContext())
                    .load(model.getRespondAccount().getAvatarUrl())
                    .placeholder(R.drawable.default_account_avatar)
                    .error(R.drawable.default_account_avatar)
                    .into(holder.vAccountAvatar);

            // Listeners are replaced on every bind so that they capture this row's model and
            // groupPosition. parentListener is called without a null check, so setParentListener
            // must run before the first tap.
            holder.vAccountAvatar.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    parentListener.onCommentAvatarClicked(model);

                }

            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    parentListener.onCommentClicked(model, groupPosition);

                }

            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override

                public boolean onLongClick(View v) {

                    parentListener.onCommentLongPressed(model, groupPosition);

                    // Returning true consumes the long press.
                    return true;

                }

            });

        }

    }

    //创建子项
    public ChildCommentViewHolder createChildViewHolder(ViewGroup parent, int birthdays) {

        // The viewType argument is not used, because one layout holds both the reply text and the
        // load-more view.
        final View viewRoot = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feed_comment_child_list_item, parent, false);
        return new ChildCommentViewHolder(viewRoot);

    }

    //子项渲染
    public void bindChildViewHolder(ChildCommentViewHolder holder, final int groupPosition, int childPosition, int viewType) {

        // Both lookups throw IndexOutOfBoundsException for positions outside the tree.
        final ExpandableNode.ChildNode childNode = commentTree.getChild(groupPosition, childPosition);
        final ExpandableNode.GroupNode groupNode = commentTree.getGroup(groupPosition);

        final CommentModel model = (CommentModel) childNode.getValue();
        final CommentModel parentModel = (CommentModel) groupNode.getValue();

        // The child at loadMoreIndex (5 by default, the sixth child) is shown as a load-more entry
        // instead of its reply text. Both views' visibility is set in each branch because holders
        // are reused between rows.
        if (childPosition == this.loadMoreIndex) { //这条数据用来加载更多

            holder.vReplyCommentContent.setVisibility(View.GONE);

            holder.vLoadMoreComment.setVisibility(View.VISIBLE);

            holder.vLoadMoreComment.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    // childListener has no null check here, so setChildListener must run before
                    // the first click.
                    childListener.onMoreRepliesClicked(parentModel);

                }

            });

        } else {

            holder.vReplyCommentContent.setVisibility(View.VISIBLE);

            holder.vLoadMoreComment.setVisibility(View.GONE);

            // authorName is taken from getRespondAccount and addresseeName from getAccount. The text
            // is laid out as authorName, reply, addresseeName, separate, content.
            final String authorName = model.getRespondAccount().getNickname();
            final String addresseeName = model.getAccount().getNickname();

            final String contentGet = model.getContent();

            final String reply = holder.itemView.getResources().getString(R.string.reply);
            final String separate = holder.itemView.getResources().getString(R.string.reply_separate);

            // Span ranges below are sums of the part lengths. With lengths author 3, reply 1,
            // addressee 2 and separate 1, the ranges are author 0–3, reply 3–4, addressee 4–6, and
            // content from 7 to the end.
            final SpannableString spannableString = new SpannableString(
                    (authorName + reply + addresseeName + separate + contentGet)
            );

            // All four parts get size 14; the true flag makes the unit dip, so the size follows
            // screen density.
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, authorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new AbsoluteSizeSpan(14, true), authorName.length() + reply.length(),
                    authorName.length() + addresseeName.length() + reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new AbsoluteSizeSpan(14, true), authorName.length(), authorName.length() + reply.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new AbsoluteSizeSpan(14, true), authorName.length() + reply.length() +
                            addresseeName.length() + separate.length(),
                    authorName.length() + reply.length() + addresseeName.length() + separate.length() + contentGet.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only the two nickname ranges carry clickable spans. The reply word and the content
            // have none.
            spannableString.setSpan(new AuthorSpan(groupPosition, childPosition), 0, authorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new AddresseeSpan(groupPosition, childPosition), authorName.length() + reply.length(),
                    authorName.length() + addresseeName.length() + reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Both nicknames share one color, while the reply word and the content each get their
            // own color below.
            spannableString.setSpan(new ForegroundColorSpan(
                            holder.itemView.getResources().getColor(R.color.child_commentator_nickname_text_color)),
                    0,
                    authorName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(
                            holder.itemView.getResources().getColor(R.color.child_commentator_nickname_text_color)
                    ),
                    authorName.length() + reply.length(),
                    authorName.length() + addresseeName.length() + reply.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(
                            holder.itemView.getResources().getColor(R.color.comment_reply_text_color)
                    ),
                    authorName.length(),
                    authorName.length() + reply.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(
                            holder.itemView.getResources().getColor(R.color.comment_content_text_color)
                    ),
                    authorName.length() + reply.length() + addresseeName.length() + separate.length(),
                    authorName.length() + reply.length() + addresseeName.length() + separate.length() + contentGet.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is set before setText and then replaced by
            // ClickableSpanMovementMethod, which is the one in force during touches.
            holder.vReplyCommentContent.setMovementMethod(LinkMovementMethod.getInstance());

            holder.vReplyCommentContent.setText(spannableString);

            holder.vReplyCommentContent.setMovementMethod(ClickableSpanMovementMethod.getInstance());

            // The three flags are cleared here, but the setOnClickListener and
            // setOnLongClickListener calls below turn clickable and long-clickable back on.
            holder.vReplyCommentContent.setFocusable(false);

            holder.vReplyCommentContent.setClickable(false);

            holder.vReplyCommentContent.setLongClickable(false);

            // Touches that the movement method does not consume reach this listener, which passes
            // both models and both positions to onReplyClicked.
            holder.vReplyCommentContent.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    childListener.onReplyClicked(parentModel, model, groupPosition, childPosition);

                }

            });

            holder.vReplyCommentContent.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    childListener.onReplyLongClicked(parentModel, model, groupPosition, childPosition);

                    // Returning true consumes the long press.
                    return true;

                }

            });

        }

    }

    //子评论的回复和查看监听器
    void setChildListener(CommentActions listener) {

        this.childListener = listener;

    }

    //回复者昵称的点击监听器
    void setAuthorListener(CommentLikeListener listener) {

        // May be null; AuthorSpan checks it before each call.
        this.authorListener = listener;

    }

    //父评论的相关选择监听器
    void setParentListener(CommentOperations listener) {

        this.parentListener = listener;

    }

    //被回复者昵称的点击监听器
    void setAddresseeListener(CommentRemoveCallback listener) {

        // May be null; AddresseeSpan checks it before each call.
        this.addresseeListener = listener;

    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerView.ViewHolder holder, int groupPosition, int x, int y, boolean expand) {

        // Casts without a check, so group holders must be ParentCommentViewHolder.
        return this.allowGroupToggle((ParentCommentViewHolder) holder, groupPosition, x, y, expand);

    }

    @Override
    public long getGroupId(int groupPosition) {

        // Group ids come from one tree-wide counter that resets on each rebuild, so they stay
        // distinct among groups until the next setComments.
        return commentTree.getGroup(groupPosition).getId();

    }

    //清空所有分组并通知移除
    private void collapseAll() {

        // The count is read before clearing so that the removed range can be reported. With no
        // groups, nothing is cleared or announced.
        final int groupCount = commentTree.getGroupCount();

        if (groupCount > 0) {

            commentTree.clear();

            expandableManager.notifyGroupItemRangeRemoved(0, groupCount);

        }

    }

    //最新数据的更新
    void setComments(List<CommentModel> comments) {

        // Old rows are removed and announced first, then the tree is rebuilt and every group
        // announced as new. For example, with 8 old and 12 new comments, groups 0 to 7 are removed
        // and 0 to 11 inserted.
        this.collapseAll();

        this.comments = comments;

        commentTree.setComments(this.comments);

        expandableManager.notifyGroupItemRangeInserted(0, this.comments.size(), true);

    }

    public CommentAdapter(List<CommentModel> comments, RecyclerViewExpandableItemManager expandableItemManager,
                          CommentTree<CommentTree.ParentEntry, CommentTree.ChildEntry> commentTree) {

        this.comments = comments;
        this.expandableManager = expandableItemManager;
        this.commentTree = commentTree;
        // Stable ids let RecyclerView match rows across notifications through getGroupId and
        // getChildId. The tree is used as given; the list is not loaded into it here.
        this.setHasStableIds(true);

    }

    /**
     * Covers the second name in a child row. It passes the child model to
     * addresseeListener.onAddresseeNameClicked, and does nothing while that listener is null.
     */
    private final class AddresseeSpan extends ClickableSpan {

        /**
         * The positions are fixed when the row is bound. onClick looks up the child at these
         * positions at tap time instead of keeping the model.
         */
        private final int groupPosition;
        private final int childPosition;

        AddresseeSpan(int groupPosition, int childPosition) {

            this.groupPosition = groupPosition;
            this.childPosition = childPosition;

        }

        @Override

        public void onClick(View v) {

            if (addresseeListener != null) {

                final CommentModel model = (CommentModel) commentTree.getChild(groupPosition, childPosition).getValue();

                addresseeListener.onAddresseeNameClicked(model);

            }

        }

        @Override

        public void updateDrawState(TextPaint ds) {

            // Keeps the link styling from super, except that the underline is turned off and any
            // shadow is cleared.
            super.updateDrawState(ds);

            ds.setUnderlineText(false);

            ds.clearShadowLayer();

        }

    }

    /**
     * Covers the first name in a child row. It passes the child model to
     * authorListener.onAuthorNameClicked, and does nothing while that listener is null.
     */
    private final class AuthorSpan extends ClickableSpan {

        /**
         * The positions are captured at bind time, and the child is looked up by them when tapped.
         */
        private final int groupPosition;
        private final int childPosition;

        AuthorSpan(int groupPosition, int childPosition) {

            this.groupPosition = groupPosition;
            this.childPosition = childPosition;

        }

        @Override

        public void onClick(View v) {

            if (authorListener != null) {

                final CommentModel model = (CommentModel) commentTree.getChild(groupPosition, childPosition).getValue();

                authorListener.onAuthorNameClicked(model);

            }

        }

        @Override

        public void updateDrawState(TextPaint ds) {

            // Keeps the link color, drops the underline and clears any shadow.
            super.updateDrawState(ds);

            ds.setUnderlineText(false);

            ds.clearShadowLayer();

        }

    }

    final static class ParentCommentViewHolder extends AbstractExpandableViewHolder {

        @BindView(R.id.account_avatar)
        RoundedImageView vAccountAvatar;
        @BindView(R.id.account_nickname)
        TextView vAccountNickname;
        @BindView(R.id.comment_content)
        TextView vCommentContent;
        @BindView(R.id.comment_date)
        TextView vCommentTime;

        ParentCommentViewHolder(View view) {

            super(view);
            // ButterKnife fills the four fields through this holder's ViewBinder and throws if any
            // id is missing.
            ButterKnife.bind(this, view);

        }

    }

    final static class ChildCommentViewHolder extends AbstractExpandableViewHolder {

        @BindView(R.id.replay_comment_content)
        TextView vReplyCommentContent;
        @BindView(R.id.load_more_comment)
        TextView vLoadMoreComment;

        ChildCommentViewHolder(View view) {

            super(view);
            // ButterKnife fills both fields. The view used for each row is chosen by visibility at
            // bind time.
            ButterKnife.bind(this, view);

        }

    }


}
