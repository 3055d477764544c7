/*
 * Has a single method, so a lambda can serve as the load-more listener.
 */
package bounce;

/** Told when the footer has been pulled past its threshold and more items should load. */
public interface BounceCallback {
    void onLoadMore();
}
