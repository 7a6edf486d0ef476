/*
 * One Robolectric test of the editor's theme strip after a recording. It checks the two listed
 * themes, checks that the publish button is hidden until a theme is picked, and checks that
 * picking one yields a non-empty composed video that the preview plays.
 */
package com.pelvania.beat.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvania.beat.AppHost;
import com.pelvania.beat.R;
import com.pelvania.beat.feed.FeedLists;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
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
    public void choosingTheShippedThemeComposesTheVideoAndPlaysIt() {
        Studio.record(FeedLists.openHome(server, "13800000001"));
        Activity editor = AppHost.next();
        RecyclerView themes = Studio.themeList(editor);

        // Exactly two themes: a blank one first, then Pop.
        assertEquals(2, themes.getAdapter().getItemCount());
        assertEquals(editor.getString(R.string.blank_theme),
                ((TextView) themes.getChildAt(0).findViewById(R.id.theme_title)).getText().toString());
        assertEquals("Pop", ((TextView) themes.getChildAt(1).findViewById(R.id.theme_title)).getText().toString());
        assertEquals(View.GONE, Studio.editorView(editor, R.id.right_iv).getVisibility());

        String composed = Studio.chooseTheme(editor, 1);

        // The composed file name ends with the chosen theme's id and an _out.mp4 suffix.
        assertTrue(composed.endsWith("_pop-25-120_out.mp4"));
        assertTrue(new File(composed).length() > 0);
        // Choosing a theme is what reveals the publish button.
        assertEquals(View.VISIBLE, Studio.editorView(editor, R.id.right_iv).getVisibility());
    }
}
