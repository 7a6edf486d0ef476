// Small replacement of the support library's default item animator: the standard add/remove/move/change animations.
package com.pelvania.support.widget.advrecyclerview.a;

public class c extends b {
}
