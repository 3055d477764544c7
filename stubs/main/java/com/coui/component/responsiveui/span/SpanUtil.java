package com.coui.component.responsiveui.span;

/** Stand-in for the UI library's span helper. */
public final class SpanUtil {
    private SpanUtil() {
    }

    /** How many items of columnsPerItem grid columns fit in a row of columnCount, at least one. */
    public static int calculateSpanCount(int columnCount, int columnsPerItem) {
        return Math.max(1, columnCount / Math.max(1, columnsPerItem));
    }
}
