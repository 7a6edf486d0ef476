/*
 * Declares group and child node types that expose a stored value. CommentTree's entries implement
 * them.
 */
package com.pelvania.beat.presentation.module.feed.panel;

/**
 * 逻辑树构造接口
 */

interface ExpandableNode<P extends ExpandableNode.GroupNode, C extends ExpandableNode.ChildNode> {

    interface Source<T> {

        T getValue();

    }

    interface ChildNode<T> extends Source<T> {

    }

    interface GroupNode<T> extends Source<T> {

    }

}
