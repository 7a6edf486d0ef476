/*
 * Feeds message rows to a RecyclerView from a list the caller owns: setMessages keeps the given
 * list itself, and appendMessages and removeItem only notify the RecyclerView, so the caller
 * changes that list first. Each row's type picks its layout: type 2 gets the system layout and
 * SystemMessageViewHolder, and every other type gets the plain holder. Holders bind time, sender,
 * thumbnail and title, and pass avatar taps, row taps and long presses to the
 * MessageActionHandler. System rows also turn their content into a coloured clickable span when
 * they carry a feed id or a link.
 */
package com.pelvania.beat.presentation.module.message;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.MessageModel;
import com.pelvania.support.widget.roundedimageview.RoundedImageView;
import com.pelvania.toolkit.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

final class MessageAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount is 0 before the first setMessages.
     */
    private List<MessageModel> messages = new ArrayList<>();
    /**
     * May be null; the row click handlers then do nothing.
     */
    private MessageActionHandler listener;

    void setMessages(List<MessageModel> messages) {
        // The reference is kept, not copied, so later changes to the caller's list show up on the
        // next notify.
        this.messages = messages;
        this.notifyDataSetChanged();
    }

    void appendMessages(List<MessageModel> contents) {
        // The start is taken as the old size, so contents must already be appended to the held
        // list: with 30 items after adding 10, rows 20 to 29 are reported as inserted.
        notifyItemRangeInserted(messages.size() - contents.size(), contents.size()); // Append messages
    }

    void setListener(MessageActionHandler listener) {
        this.listener = listener;
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder viewHolder;
        // view type 2 is a system message
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_system_list_item, parent, false);
            viewHolder = new SystemMessageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_list_item, parent, false);
            viewHolder = new MessageViewHolder(view);
        }
        return viewHolder;
    }

    void removeItem(MessageModel message, int position) {
        // The caller must already have removed the item from the held list, because getItemCount
        // reads its size.
        notifyItemRemoved(position);
    }

    public void bindViewHolder(MessageViewHolder holder, int position) {
        holder.bind(messages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This type is what createMessageViewHolder receives as viewType.
        return messages.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createMessageViewHolder only returns MessageViewHolder instances.
        bindViewHolder((MessageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.account_avatar) RoundedImageView vAccountAvatar;
        @BindView(R.id.account_nickname) TextView vAccountNickname;
        @BindView(R.id.message_title) TextView vMessageTitle;
        @BindView(R.id.publish_time) TextView vMessageTime;
        @BindView(R.id.video_thumbnail) ImageView vVideoThumbnail;

        MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each bind resets listeners, title, thumbnail visibility and background, because recycled
         * holders keep the previous row's state. The position captured here is passed to the
         * link span as is; the click handlers read the current adapter position.
         */
        void bind(final MessageModel model, final int position) {
            vMessageTime.setText(DateUtils.formatTime(model.getCreateTime()));
            // Nickname and avatar come from the account; without one they are reset.
            if (model.getAccount() != null) {
                vAccountNickname.setText(model.getAccount().getNickname());
                Glide.with(itemView.getContext()).load(model.getAccount().getAvatarUrl())
                        .placeholder(R.drawable.default_account_avatar)
                        .into(vAccountAvatar);
            } else {
                vAccountNickname.setText(null);
                // Clearing cancels any pending load from the row this holder showed before, so
                // that load cannot replace the default avatar later.
                Glide.clear(vAccountAvatar);
                vAccountAvatar.setImageResource(R.drawable.default_account_avatar);
            }
            Glide.with(itemView.getContext()).load(model.getThumbnailUrl())
                    .placeholder(new ColorDrawable(0xFFEAE9EA))
                    .into(vVideoThumbnail);
            // Tapping the avatar opens the account, tapping the row goes to onItemClick, and a
            // long press deletes.
            vAccountAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.viewAccount(model, getAdapterPosition());
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(model, getAdapterPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.delete(model, getAdapterPosition());
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            // Set here for every row; the system holder replaces it after super.bind.
            vMessageTitle.setText(model.getTitle());
            vVideoThumbnail.setVisibility(View.VISIBLE);
            itemView.setBackgroundResource(R.drawable.v4_apt_item_bg_primary_selector);
        }
    }

    /**
     * System rows reuse the plain binding, then change the background, the title and the
     * thumbnail's visibility.
     */
    private class SystemMessageViewHolder extends MessageViewHolder {

        SystemMessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(final MessageModel model, final int position) {
            super.bind(model, position);
            // Overrides the background that super.bind has just set.
            itemView.setBackgroundResource(R.drawable.v4_apt_item_bg_ter_selector);
            if (!TextUtils.isEmpty(model.getFeedId()) || !TextUtils.isEmpty(model.getLink())) {
                // The spans cover only the content after the title: title "Hi " and content "Open"
                // give "Hi Open", with underline, link and colour on 3 to 7.
                SpannableString spannableString = new SpannableString(model.getTitle() + model.getContent());
                spannableString.setSpan(new UnderlineSpan(), model.getTitle().length(),
                        model.getTitle().length() + model.getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(
                        new MessageLinkSpan(model, position),
                        model.getTitle().length(),
                        model.getTitle().length() + model.getContent().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(
                        new ForegroundColorSpan(itemView.getResources().getColor(R.color.core_primary_color)),
                        model.getTitle().length(),
                        model.getTitle().length() + model.getContent().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the TextView would not pass taps on to the
                // ClickableSpan.
                vMessageTitle.setMovementMethod(LinkMovementMethod.getInstance());
                vMessageTitle.setText(spannableString);
            } else {
                vMessageTitle.setText(model.getTitle());
            }
            if (TextUtils.isEmpty(model.getThumbnailUrl())) {
                // A system row without a thumbnail URL hides the image entirely instead of showing
                // the placeholder.
                vVideoThumbnail.setVisibility(View.GONE);
            } else {
                vVideoThumbnail.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A click calls listener.openLink. listener is read from the adapter at click time, not at
         * bind time.
         */
        private final class MessageLinkSpan extends ClickableSpan {

            /**
             * The message and position are fixed at bind time.
             */
            private MessageModel message;
            private int position;

            MessageLinkSpan(MessageModel message, int position) {
                this.message = message;
                this.position = position;
            }

            @Override
            public void onClick(View widget) {
                listener.openLink(message, position);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the drawing that ClickableSpan's super call applies but removes its
                // underline.
                ds.setUnderlineText(false);
            }
        }

    }
}
