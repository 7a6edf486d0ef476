/*
 * Shows draft items in a RecyclerView. Each row inflates draft_feed_item, Glide loads the draft's
 * video path into its thumbnail, and a click forwards that row's model to the registered listener.
 * The fragment supplies the list through setDrafts, which swaps the reference and redraws
 * everything. The RecyclerView overrides only delegate to the create and bind helpers.
 */
package com.pelvania.beat.presentation.module.feed.draft;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.model.FeedDraftModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

class FeedDraftAdapter extends RecyclerView.Adapter<FeedDraftAdapter.DraftViewHolder> {

    private final Context context;
    private List<FeedDraftModel> drafts;

    private DraftItemView listener;

    @Inject FeedDraftAdapter(Context context) {
        super();
        this.context = context;

        // Starts empty, so getItemCount returns 0 until setDrafts is called; 20 is only the
        // initial capacity.
        this.drafts = new ArrayList<>(20);
    }

    public DraftViewHolder createDraftViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.draft_feed_item, parent, false);

        return new DraftViewHolder(view);
    }

    public void bindDraftViewHolder(DraftViewHolder holder, int position) {
        // Final so the click listener below captures this row's model instead of looking the
        // position up again.
        final FeedDraftModel model = drafts.get(position);

        Glide.with(holder.vThumbnail.getContext()).load(model.getVideoPath()).into(holder.vThumbnail);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks;
                // with none set, a click does nothing.
                if (listener != null) listener.onDraftClick(model);
            }
        });
    }

    void setListener(DraftItemView listener) {
        this.listener = listener;
    }

    void setDrafts(List<FeedDraftModel> drafts) {
        // The caller's list is kept by reference, and the notify redraws every row rather than
        // diffing.
        this.drafts = drafts;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    @Override
    public void onBindViewHolder(DraftViewHolder holder, int position) {
        this.bindDraftViewHolder(holder, position);
    }

    @Override
    public DraftViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return this.createDraftViewHolder(parent, viewType);
    }

    static class DraftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbnail)
        ImageView vThumbnail;

        DraftViewHolder(View view) {
            super(view);
            // Fills vThumbnail, which bindDraftViewHolder dereferences for every row.
            ButterKnife.bind(this, view);
        }
    }
}
