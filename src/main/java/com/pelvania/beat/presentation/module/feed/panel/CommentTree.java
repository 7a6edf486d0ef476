/*
 * Holds comments as an ordered list of groups, each a top-level comment with an ordered list of
 * reply entries, and returns them by position. setComments rebuilds everything from a model list
 * and each model's getChildCommentModels. Single inserts and removes edit the groups without
 * touching the stored list. Ids passed in with entries are never kept: groups are numbered by one
 * tree-wide counter that resets on rebuild, and children by a counter owned by their group, both
 * starting at 0.
 */
package com.pelvania.beat.presentation.module.feed.panel;

import com.pelvania.beat.presentation.model.CommentModel;

import java.util.LinkedList;
import java.util.List;

/**
 * 评论数据列表的树形结构
 */

public final class CommentTree<P extends CommentTree.ParentEntry, C extends CommentTree.ChildEntry>
        implements ExpandableNode<P, C> {

    //评论列表
    private List<CommentModel> comments;
    //根据分组添加进来的组
    private List<CommentGroup<CommentModel>> groups;
    //标识生成器
    private IdGenerator idGenerator = new IdGenerator();

    public CommentTree(List<CommentModel> models) {

        this.comments = models;
        this.groups = new LinkedList<>();

    }

    //分组的数量
    public int getGroupCount() {

        return this.groups.size();

    }

    //指定分组下的子项数量
    public int getChildCount(int groupPosition) {

        // Unlike getChild, this has no range check of its own; the list throws for a bad position.
        return this.groups.get(groupPosition).children.size();

    }

    //取出指定分组中的子项
    public C getChild(int groupPosition, int childPosition) {
        //如果参数不正确，直接抛出异常
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {

            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);

        } else {

            final List<ChildEntry> children = this.groups.get(groupPosition).children;

            if (childPosition < 0 || childPosition >= children.size()) {

                throw new IndexOutOfBoundsException("childPosition = " + childPosition);

            } else {

                // Unchecked cast, because entries are stored as raw ChildEntry.
                return (C) children.get(childPosition);

            }

        }

    }

    //在分组内添加子项，id 由分组重新生成
    public void insertChild(int groupPosition, int childPosition, ChildEntry child) {

        // Only the entry's model is used, and the group's own counter gives it a new id. A
        // childPosition equal to the child count appends.
        this.groups.get(groupPosition).addChild(childPosition, child.getModel());

    }

    //添加一个分组，id 由生成器重新生成
    public void insertGroup(int groupPosition, ParentEntry group) {

        // For example, after a rebuild of 3 groups (ids 0, 1, 2), the next inserted group gets id
        // 3 wherever it is placed.
        final long id = idGenerator.nextId();

        final ParentEntry<CommentModel> parentEntry = new ParentEntry<>(id, group.getModel());

        this.groups.add(groupPosition, new CommentGroup<>(parentEntry));

    }

    //根据评论列表重建整棵树
    public void setComments(List<CommentModel> models) {

        this.comments = models;

        this.groups.clear();

        // A fresh counter makes group ids restart at 0, so an id from an earlier build can now
        // belong to a different comment.
        this.idGenerator = new IdGenerator();

        for (int groupPosition = 0; groupPosition < comments.size(); groupPosition++) {

            this.insertGroup(groupPosition, new ParentEntry<>(groupPosition, this.comments.get(groupPosition)));

            //处理评论模块的子项
            for (int childPosition = 0; childPosition < comments.get(groupPosition).getChildCommentModels().size(); childPosition++) {

                // Each child model is cast to CommentModel as it is read, and the childPosition
                // passed as its id is replaced in insertChild.
                this.insertChild(groupPosition, childPosition, new ChildEntry<>(childPosition,
                                (CommentModel) this.comments.get(groupPosition).getChildCommentModels().get(childPosition))
                );

            }

        }

    }

    //取出指定的分组
    public P getGroup(int groupPosition) {

        if (groupPosition < 0 || groupPosition >= getGroupCount()) {

            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);

        } else {

            return (P) this.groups.get(groupPosition).group;

        }

    }

    //数据层清理
    public void clear() {

        // comments and the group counter are kept, so groups inserted afterwards continue the
        // numbering.
        this.groups.clear();

    }

    //移除指定分组中的子评论
    public void removeChild(int groupPosition, int childPosition) {

        // The int argument selects removal by position.
        this.groups.get(groupPosition).children.remove(childPosition);

    }

    //移除具体的评论分组
    public void removeGroup(int groupPosition) {

        // Later groups shift down by one and keep their ids.
        this.groups.remove(groupPosition);

    }

    /**
     * 分组节点
     */
    static final class ParentEntry<T extends CommentModel> implements ExpandableNode.GroupNode {


        private final long id;
        private final T model;

        ParentEntry(long id, T model) {

            this.id = id;
            this.model = model;

        }

        @Override

        public Object getValue() {

            return getModel();

        }

        //ID的获取
        public long getId() {

            return id;

        }

        public T getModel() {

            return model;

        }

    }

    /**
     * ChildEntry 子项
     */
    static final class ChildEntry<T extends CommentModel> implements ExpandableNode.ChildNode {


        private final T model;
        private long id;

        ChildEntry(long id, T model) {

            this.id = id;
            this.model = model;

        }

        @Override

        public Object getValue() {

            return getModel();

        }

        //id获取
        public long getId() {

            return id;

        }

        public T getModel() {

            return model;

        }

    }

    /**
     * 一个分组及其子项
     */
    private static class CommentGroup<T extends CommentModel> {

        //对象定义
        private List<ChildEntry> children;
        private ParentEntry group;
        private IdGenerator ids;

        CommentGroup(ParentEntry group) {

            this.group = group;
            this.children = new LinkedList<>();
            // Each group has its own counter, so the first child of every group gets id 0.
            this.ids = new IdGenerator();

        }

        //添加子节点
        void addChild(int childPosition, T child) {

            final long newId = this.ids.nextId();
            final ChildEntry<T> childEntry = new ChildEntry<>(newId, child);
            // Inserting at a position shifts the later children right.
            this.children.add(childPosition, childEntry);

        }

    }

    /**
     * 逻辑树的 ID 生成函数
     */
    private static class IdGenerator {

        long next;

        long nextId() {

            // Post-increment returns the current value and then advances, so the first id is 0.
            return next++;

        }

    }

}
