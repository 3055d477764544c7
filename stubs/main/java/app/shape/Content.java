package app.shape;

import java.util.List;

/** Stand-in for Lottie's Content (renamed): a piece of a shape layer that learns its neighbours. */
public interface Content {
    /**
     * Lottie's Content also declares getName, which is absent here.
     */
    void setContents(List contentsBefore, List contentsAfter);
}
