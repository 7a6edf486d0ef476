package com.pelvania.beat.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.presentation.module.feed.FeedKeys;
import com.pelvania.beat.presentation.module.feed.edit.FeedEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DraftTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSavedDraftIsListedOnMineOpensInTheEditorAndIsDeleted() {
        Activity home = Studio.signIn(server);
        Studio.record(home);
        Activity editor = AppHost.next();
        String composed = Studio.chooseTheme(editor, 1);
        View save = Studio.editorView(editor, R.id.save);
        save.performClick();
        AppHost.waitFor(() -> !save.isEnabled());
        assertEquals(editor.getString(R.string.feed_draft_save_success), Studio.toast());

        home.findViewById(R.id.account_avatar).performClick();
        Activity mine = AppHost.next();
        RecyclerView grid = mine.findViewById(R.id.draft_rv);
        TextView count = mine.findViewById(R.id.tab_draft_feed_count);
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(FeedKeys.draftKey(1), count.getText().toString());

        Studio.layOut(grid).getChildAt(0).performClick();
        Activity draftEditor = AppHost.next();
        assertEquals(FeedEditActivity.class, draftEditor.getClass());
        assertEquals(16, draftEditor.getIntent().getIntExtra("feed_draft_origin", 0));
        View delete = Studio.editorView(draftEditor, R.id.delete);
        AppHost.waitFor(() -> delete.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, Studio.editorView(draftEditor, R.id.save).getVisibility());
        assertEquals(composed, Studio.playing(Studio.editorView(draftEditor, R.id.video_view)));

        delete.performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.action0).performClick();
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals(draftEditor.getString(R.string.feed_draft_delete_success), Studio.toast());
        assertTrue(draftEditor.isFinishing());
        assertEquals(FeedKeys.draftKey(0), count.getText().toString());
        assertFalse(editor.isFinishing());
    }
}
