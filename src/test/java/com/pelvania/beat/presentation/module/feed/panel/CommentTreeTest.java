/*
 * Plain JUnit tests, with no Android runner, of CommentTree: a list of group entries for comments
 * with child entries for their replies. comment() builds a model with its replies, and comments()
 * builds a fresh three-comment fixture: a with two replies, b with none, and c with one. The tests
 * check how ids are numbered across rebuilds, inserts and clears, that inserts and removals follow
 * positions, and that reads outside the tree throw IndexOutOfBoundsException.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.pelvania.beat.presentation.model.CommentModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The comment tree behind the panel's list: ids, positions of inserts and removals, bounds. */
public class CommentTreeTest {

    private static CommentModel comment(String id, CommentModel... replies) {
        CommentModel model = new CommentModel();
        model.setId(id);
        // Replies are copied into an ArrayList because the list Arrays.asList returns has a fixed
        // size.
        model.setChildCommentModels(new ArrayList<>(Arrays.asList(replies)));
        return model;
    }

    private static List<CommentModel> comments() {
        // A new list on every call, so a change one test makes to the tree never reaches the next
        // build.
        return new ArrayList<>(Arrays.asList(comment("a", comment("a1"), comment("a2")), comment("b"), comment("c", comment("c1"))));
    }

    @Test
    public void groupIdsRestartOnEveryRebuildAndContinueOnInserts() {
        CommentTree<CommentTree.ParentEntry, CommentTree.ChildEntry> tree = new CommentTree<>(comments());
        // Comments given to the constructor are not shown; only setComments fills the tree.
        assertEquals(0, tree.getGroupCount());
        tree.setComments(comments());
        // Group ids follow positions from 0, and child ids restart from 0 inside each group: a
        // gets 0 and 1, and c gets 0.
        assertEquals(Arrays.asList(0L, 1L, 2L), Arrays.asList(tree.getGroup(0).getId(), tree.getGroup(1).getId(), tree.getGroup(2).getId()));
        assertEquals(Arrays.asList(0L, 1L), Arrays.asList(tree.getChild(0, 0).getId(), tree.getChild(0, 1).getId()));
        assertEquals(0L, tree.getChild(2, 0).getId());

        // The 99 passed in is not used as the id. The group gets 3, the next after 0 to 2, and
        // keeps the given comment as its value.
        tree.insertGroup(0, new CommentTree.ParentEntry<>(99, comment("new")));
        assertEquals(3L, tree.getGroup(0).getId());
        assertEquals("new", ((CommentModel) tree.getGroup(0).getValue()).getId());
        tree.clear();
        // clear does not reset the counter, so the next insert gets 4; only setComments starts
        // again at 0.
        tree.insertGroup(0, new CommentTree.ParentEntry<>(99, comment("after clear")));
        assertEquals(4L, tree.getGroup(0).getId());

        tree.setComments(comments());
        assertEquals(0L, tree.getGroup(0).getId());
    }

    @Test
    public void repliesGoOnTopWithTheGroupsNextIdAndRemovalsGoByPosition() {
        CommentTree<CommentTree.ParentEntry, CommentTree.ChildEntry> tree = new CommentTree<>(null);
        tree.setComments(comments());
        CommentModel reply = comment("a3");

        // The 42 passed in is not used either. The reply takes id 2, the group's next child id
        // after 0 and 1, and goes to the top as the same object.
        tree.insertChild(0, 0, new CommentTree.ChildEntry<>(42, reply));
        assertEquals(3, tree.getChildCount(0));
        assertSame(reply, tree.getChild(0, 0).getValue());
        assertEquals(2L, tree.getChild(0, 0).getId());

        // Position 1 is now a1, because a3 sits at 0, so a3 and a2 remain.
        tree.removeChild(0, 1);
        assertEquals(Arrays.asList("a3", "a2"), Arrays.asList(((CommentModel) tree.getChild(0, 0).getValue()).getId(),
                ((CommentModel) tree.getChild(0, 1).getValue()).getId()));
        // Removing b moves c up to position 1.
        tree.removeGroup(1);
        assertEquals(2, tree.getGroupCount());
        assertEquals("c", ((CommentModel) tree.getGroup(1).getValue()).getId());
    }

    @Test
    public void readingOutsideTheTreeThrows() {
        CommentTree<CommentTree.ParentEntry, CommentTree.ChildEntry> tree = new CommentTree<>(null);
        tree.setComments(comments());
        // Each of these pairs is out of range. Group -1 and group 3 fall outside groups 0 to 2.
        // Group 1, which is b, has no replies. Child 2 and child -1 fall outside a's two replies.
        for (int[] at : new int[][]{{-1, 0}, {3, 0}, {1, 0}, {0, 2}, {0, -1}}) {
            try {
                tree.getChild(at[0], at[1]);
                fail("child " + Arrays.toString(at));
            } catch (IndexOutOfBoundsException expected) {
                // the message names the bad position
            }
        }
        try {
            tree.getGroup(3);
            fail("group 3");
        } catch (IndexOutOfBoundsException expected) {
            // as above
        }
    }
}
