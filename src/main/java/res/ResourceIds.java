/*
 * Exposes the R field dist_version under the name DIST_VERSION, the only constant in this class.
 */
package res;

import com.oplus.tips.R;

/** Values of the bundled offline page. */
public final class ResourceIds {
    public static final int DIST_VERSION = R.integer.dist_version;

    private ResourceIds() {
    }
}
