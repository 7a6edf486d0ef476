package com.pelvania.beat.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.feed.FeedLists;
import com.pelvania.beat.presentation.model.FeedDraftModel;
import com.pelvania.beat.presentation.module.feed.FeedKeys;
import com.pelvania.beat.presentation.module.feed.edit.FeedEditActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.server.BackendServer;

/**
 * Robolectric tests of feed drafts, each run with a fresh server. A recording is made from home
 * through Studio, composed with a theme and saved as a draft. The draft is then found in Mine's
 * draft grid, opened in the editor and deleted. Drafts are keyed by recording and theme, and the
 * editor's save and delete buttons follow whether the current combination is already saved.
 */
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
        // Opens home signed in with this phone number on this test's server.
        Activity home = FeedLists.openHome(server, "13800000001");
        Studio.record(home);
        Activity editor = AppHost.next();
        // Keeps the composed video path that Studio returns for theme 1, to match it later against
        // the draft editor's playback.
        String composed = Studio.chooseTheme(editor, 1);
        View save = Studio.editorView(editor, R.id.save);
        AppHost.click(save);
        // A successful save disables the button, so the same draft cannot be saved twice.
        AppHost.waitFor(() -> !save.isEnabled()
                && editor.getString(R.string.feed_draft_save_success).equals(AppHost.latestToast()));

        home.findViewById(R.id.account_avatar).performClick();
        Activity mine = AppHost.next();
        RecyclerView grid = mine.findViewById(R.id.draft_rv);
        TextView count = mine.findViewById(R.id.tab_draft_feed_count);
        // The grid fills in the background, so the count text is checked only after one item
        // shows.
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(FeedKeys.toCountText(1), count.getText().toString());
        // layOut lays out the grid so that its first child exists. The thumbnail is loaded later,
        // hence the wait for a drawable.
        ImageView thumbnail = AppHost.layOut(grid).getChildAt(0).findViewById(R.id.thumbnail);
        AppHost.waitFor(() -> thumbnail.getDrawable() != null);

        AppHost.layOut(grid).getChildAt(0).performClick();
        Activity draftEditor = AppHost.next();
        assertEquals(FeedEditActivity.class, draftEditor.getClass());
        // A draft opens the editor with feed_draft_origin set to 16; without the extra this would
        // read 0.
        assertEquals(16, draftEditor.getIntent().getIntExtra("feed_draft_origin", 0));
        View delete = Studio.editorView(draftEditor, R.id.delete);
        AppHost.waitFor(() -> delete.getVisibility() == View.VISIBLE);
        // For a saved draft the editor shows delete instead of save and plays the composed video.
        assertEquals(View.GONE, Studio.editorView(draftEditor, R.id.save).getVisibility());
        assertEquals(composed, Studio.playing(Studio.editorView(draftEditor, R.id.video_view)));

        AppHost.click(delete);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.action0).performClick();
        // Deleting empties the grid, closes the draft editor and shows the success toast. The
        // count drops to 0, and the first editor, still under it, stays open.
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 0 && draftEditor.isFinishing()
                && draftEditor.getString(R.string.feed_draft_delete_success).equals(AppHost.latestToast()));
        assertEquals(FeedKeys.toCountText(0), count.getText().toString());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void draftsAreKeyedByRecordingAndThemeAndTheButtonsFollowThem() {
        Activity home = FeedLists.openHome(server, "13800000001");
        Studio.record(home);
        Activity editor = AppHost.next();
        View save = Studio.editorView(editor, R.id.save);
        View delete = Studio.editorView(editor, R.id.delete);
        Studio.themeList(editor);
        // Before anything is saved, save is enabled and visible and delete is hidden.
        AppHost.waitFor(() -> save.isEnabled() && save.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, delete.getVisibility());

        // Saving with theme 1 and then with theme 0 makes two drafts of one recording.
        String composed = Studio.chooseTheme(editor, 1);
        AppHost.waitFor(save::isEnabled);
        AppHost.click(save);
        AppHost.waitFor(() -> !save.isEnabled());
        Studio.chooseTheme(editor, 0);
        AppHost.waitFor(save::isEnabled);
        AppHost.click(save);
        AppHost.waitFor(() -> !save.isEnabled());
        // Going back to theme 1, which is already saved, leaves save disabled and delete hidden in
        // this editor.
        Studio.chooseTheme(editor, 1);
        AppHost.waitFor(() -> !save.isEnabled());
        assertEquals(View.GONE, delete.getVisibility());

        home.findViewById(R.id.account_avatar).performClick();
        Activity mine = AppHost.next();
        RecyclerView grid = mine.findViewById(R.id.draft_rv);
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(FeedKeys.toCountText(2), ((TextView) mine.findViewById(R.id.tab_draft_feed_count)).getText().toString());
        // The first grid item is the theme 1 draft, whose path matches the video composed above.
        assertEquals(composed, drafts(grid).get(0).getVideoPath());

        AppHost.layOut(grid).getChildAt(0).performClick();
        Activity draftEditor = AppHost.next();
        View draftSave = Studio.editorView(draftEditor, R.id.save);
        View draftDelete = Studio.editorView(draftEditor, R.id.delete);
        AppHost.waitFor(() -> draftDelete.getVisibility() == View.VISIBLE);
        // In the draft editor, switching to theme 0 shows the other saved draft's state: delete
        // hidden and save visible but disabled. Switching back to theme 1 shows delete again.
        Studio.chooseTheme(draftEditor, 0);
        AppHost.waitFor(() -> draftDelete.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, draftSave.getVisibility());
        assertFalse(draftSave.isEnabled());
        Studio.chooseTheme(draftEditor, 1);
        AppHost.waitFor(() -> draftDelete.getVisibility() == View.VISIBLE);

        AppHost.click(draftDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.action0).performClick();
        // Deleting the theme 1 draft leaves only the theme 0 one.
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        FeedDraftModel left = drafts(grid).get(0);
        // The remaining draft has theme "blank", and its video path equals the original
        // recording's path.
        assertEquals("blank", left.getThemeId());
        assertEquals(left.getOriginVideoPath(), left.getVideoPath());
    }

    private static List<FeedDraftModel> drafts(RecyclerView grid) {
        // Reads the adapter's private "drafts" field by reflection, so renaming that field breaks
        // these tests.
        return ReflectionHelpers.getField(grid.getAdapter(), "drafts");
    }
}
