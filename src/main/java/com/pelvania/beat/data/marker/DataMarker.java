/*
 * Declares an empty final class with no members or behaviour.
 */
package com.pelvania.beat.data.marker;

public final class DataMarker {
}
