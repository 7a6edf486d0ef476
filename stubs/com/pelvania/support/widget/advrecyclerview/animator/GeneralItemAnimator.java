// Small replacement of advrecyclerview's item animator base: the animator type the lists take.
package com.pelvania.support.widget.advrecyclerview.animator;

import android.support.v7.widget.DefaultItemAnimator;

public abstract class GeneralItemAnimator extends DefaultItemAnimator {
}
