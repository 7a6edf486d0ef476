package com.pelvania.beat.feed.comment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.domain.repository.param.FeedParam;
import com.pelvania.beat.presentation.model.FeedModel;
import com.pelvania.beat.presentation.model.mapper.FeedModelMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.robolectric.RuntimeEnvironment;

/** What the comment screens' tests share: a feed as a list hands it on, and reading the screen. */
final class Panel {

    private Panel() {
    }

    /** The feed as the feed list maps it, read through the app's feed repository. */
    static FeedModel feed(int me, String feedId) {
        return new FeedModelMapper().transform(AppHost.app().getFeedRepository()
                .getFeedDetail(new FeedParam().setAccountId(me).setFeedId(feedId)).toBlocking().first());
    }

    /** The comment list's rows in order: a comment's content, a reply's full line, or "[more]". */
    static List<String> rows(Activity screen) {
        RecyclerView list = AppHost.layOut((RecyclerView) screen.findViewById(R.id.comment_list));
        TreeMap<Integer, String> rows = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String text = null;
            if (row.findViewById(R.id.comment_content) != null) {
                text = ((TextView) row.findViewById(R.id.comment_content)).getText().toString();
            } else if (row.findViewById(R.id.load_more_comment) != null) {
                text = row.findViewById(R.id.load_more_comment).getVisibility() == View.VISIBLE ? "[more]"
                        : ((TextView) row.findViewById(R.id.replay_comment_content)).getText().toString();
            }
            if (text != null) {
                rows.put(list.getChildAdapterPosition(row), text);
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** What a person taps for the row showing this text (see rows): a comment's row, a reply's line, the load-more link. */
    static View row(Activity screen, String text) {
        RecyclerView list = AppHost.layOut((RecyclerView) screen.findViewById(R.id.comment_list));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView content = (TextView) row.findViewById(R.id.comment_content);
            View more = row.findViewById(R.id.load_more_comment);
            if (content != null) {
                if (content.getText().toString().equals(text)) return row;
            } else if (more != null && more.getVisibility() == View.VISIBLE) {
                if (text.equals("[more]")) return more;
            } else if (more != null) {
                View reply = row.findViewById(R.id.replay_comment_content);
                if (((TextView) reply).getText().toString().equals(text)) return reply;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(screen));
    }

    /** A reply's line as the list shows it: author, "reply", addressee, separator, content. */
    static String reply(String author, String addressee, String content) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        return author + c.getString(R.string.reply) + addressee + c.getString(R.string.reply_separate) + content;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
