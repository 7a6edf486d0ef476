// Small replacement of advrecyclerview's default item animator: the standard add/remove/move/change animations.
package com.pelvania.support.widget.advrecyclerview.animator;

public class RefactoredDefaultItemAnimator extends GeneralItemAnimator {
}
