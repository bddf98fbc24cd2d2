/*
 * Common base of the paging load states; it carries whether pagination has ended.
 */
package app.paging.state;

public abstract class LoadState {
    public final boolean endOfPaginationReached;

    public LoadState(boolean endOfPaginationReached) {
        this.endOfPaginationReached = endOfPaginationReached;
    }
}
