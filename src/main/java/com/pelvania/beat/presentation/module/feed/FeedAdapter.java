/*
 * Base RecyclerView adapter for feed lists: it shows a List<FeedModel> plus a trailing load-more
 * footer and picks each row's view holder from the model's publish status. The onFeed hooks only
 * emit the matching insert, change, remove or range notification, so callers change the list
 * first; setFeeds swaps the list and redraws everything. Published rows are bound with the
 * FeedSettings, a CompositeSubscription and this adapter as listener, and unsubscribe() cancels
 * everything collected there.
 */
package com.pelvania.beat.presentation.module.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvania.beat.R;
import com.pelvania.beat.player.visibility.scroll.ItemCountProvider;
import com.pelvania.beat.presentation.model.FeedModel;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

abstract class FeedAdapter extends LoadMoreAdapter implements ItemCountProvider,
    FeedActionListener, FeedItemListener {
  private List<FeedModel> feeds;

  private final FeedSettings presenter;

  /**
   * Shared by every published row this adapter binds; the field is never replaced, so after
   * unsubscribe() it stays unsubscribed and, in RxJava 1, any subscription added later is
   * cancelled straight away.
   */
  private CompositeSubscription subscriptions;

  /**
   * Created lazily from the first parent's context and reused for every later row.
   */
  private LayoutInflater inflater;

  FeedAdapter(RecyclerView.LayoutManager layoutManager, FeedSettings presenter,
              List<FeedModel> source) {
    super(layoutManager);
    this.feeds = source;
    this.presenter = presenter;
    subscriptions = new CompositeSubscription();
  }

  @Override
  public int getTotalItemCount() {
    // Returns LoadMoreAdapter's item count, not the size of feeds.
    return super.getItemCount();
  }

  @Override
  protected LoadMoreAdapter.LoadMoreListener createFooterView(ViewGroup parent) {
    return new LoadMoreViewHolder(parent.getContext());
  }

  /**
   * Like the change and remove hooks below, this only notifies RecyclerView; the list must already
   * hold the change, and a position of -1 sends no notification.
   */
  void onFeedInserted(FeedModel feed, int position) {

    if (position != -1) {
      notifyItemInserted(position);
    }
  }

  private FeedModel getFeed(int position) {
    return feeds.get(position);
  }

  /**
   * Keeps the caller's list reference instead of copying it, so later edits to that list appear
   * once a notification is sent.
   */
  void setFeeds(List<FeedModel> feeds) {

    this.feeds = feeds;
    notifyDataSetChanged();
  }

  @Override
  protected int getDataCount() {
    return feeds.size();
  }

  void onFeedChanged(FeedModel feed, int position) {
    if (position != -1) {
      notifyItemChanged(position);
    }
  }

  void onFeedsAppended(List<FeedModel> feeds) {
    // Expects the appended items to be in this.feeds already: with 25 models after appending 5,
    // the range starts at 25 - 5 = 20 and covers 5 rows.
    notifyItemRangeInserted(this.feeds.size() - feeds.size(), feeds.size());
  }

  void onFeedRemoved(FeedModel feed, int position) {
    if (position != -1) {
      notifyItemRemoved(position);
    }
  }

  void unsubscribe() {
    // Guarded so an already cancelled set is not unsubscribed again.
    if (!subscriptions.isUnsubscribed()) {
      subscriptions.unsubscribe();
    }
  }

  /**
   * Positions are not checked against the list, so getItemCount() - 1 must equal feeds.size();
   * otherwise feeds.get would run past the end or leave models unreachable.
   */
  @Override
  public int getItemViewType(int position) {
    // The last position holds the load-more footer.
    return position == getItemCount() - 1 ? 4132 : feeds.get(position)
        .getPublishStatus();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Types 2 and 22 share one layout and bind call, 4 and 8 have their own holders, and the
    // footer is not bound here.
    int itemType = getItemViewType(position);
    if (itemType == 2 || itemType == 22) {
      ((FeedViewHolder) holder).bind(presenter, subscriptions, this, position, getFeed(position));
    } else if (getItemViewType(position) == 4) {
      ((PublishingFeedViewHolder) holder).bindModel(position, getFeed(position));
    } else if (getItemViewType(position) == 8) {
      ((PublishFeedErrorViewHolder) holder).bindFeed(this, position, getFeed(position));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    if (inflater == null) {
      inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    RecyclerView.ViewHolder holder = null;
    // Holder classes match the casts in onBindViewHolder; the footer branch creates the load-more
    // view once and wraps that same view in a new FooterViewHolder.
    if (viewType == 2 || viewType == 22) {
      holder = new FeedViewHolder(inflater.inflate(R.layout.feed_list_published_view, parent, false));
    } else if (viewType == 4) {
      holder =
          new PublishingFeedViewHolder(
              inflater.inflate(R.layout.feed_list_publishing_view, parent, false));
    } else if (viewType == 8) {
      holder =
          new PublishFeedErrorViewHolder(
              inflater.inflate(R.layout.feed_list_publish_error_view, parent, false));
    } else if (viewType == 4132) {
      if (loadMoreListener == null) {
        loadMoreListener = createFooterView(parent);
      }
      holder = new LoadMoreAdapter.FooterViewHolder((View) loadMoreListener);
    }

    return holder;
  }

  /**
   * Footer view with a status line and a spinner; LoadMoreAdapter drives it through the
   * LoadMoreListener interface.
   */
  private final class LoadMoreViewHolder extends RelativeLayout
          implements LoadMoreAdapter.LoadMoreListener {
    private TextView statusText;
    private ProgressBar progressBar;

    public LoadMoreViewHolder(Context context) {
      super(context);
      LayoutInflater.from(getContext()).inflate(R.layout.load_more_view, this);
      statusText = (TextView) findViewById(R.id.status_tv);
      progressBar = (ProgressBar) findViewById(R.id.process);
    }

    @Override
    public void onShowFooter() {
      // Only resets the text to loading; the spinner keeps whatever visibility the last state
      // change gave it.
      statusText.setText(getResources().getString(R.string.load_more_loading));
    }

    @Override
    public void onFooterStateChanged(boolean hasMore) {
      // True shows the spinner with the loading text; false hides the spinner but keeps its space
      // (INVISIBLE, not GONE) and shows the no-more text.
      if (hasMore) {
        statusText.setText(getResources().getString(R.string.load_more_loading));
        progressBar.setVisibility(VISIBLE);
      } else {
        progressBar.setVisibility(INVISIBLE);
        statusText.setText(getResources().getString(R.string.load_more_no_more));
      }
    }
  }
}
