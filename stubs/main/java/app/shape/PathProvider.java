package app.shape;

import android.graphics.Path;

/** Stand-in for Lottie's PathContent (renamed): content that gives a path. */
public interface PathProvider extends Content {
    Path getPath();
}
