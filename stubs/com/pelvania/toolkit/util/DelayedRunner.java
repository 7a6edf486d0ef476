// Small replacement of the toolkit's delayed runner (second name): the same main-looper Handler as DelayRunner.
package com.pelvania.toolkit.util;

public class DelayedRunner extends DelayRunner {
}
