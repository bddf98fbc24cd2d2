/*
 * Paging state for a load in progress. Its constructor always passes false for
 * endOfPaginationReached. Equality checks class and flag, and hashCode returns Boolean's values
 * for the flag (1231 for true, 1237 for false).
 */
package app.paging.state;

public final class LoadingState extends LoadState {
    public static final LoadingState INSTANCE = new LoadingState();

    public LoadingState() {
        super(false);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof LoadingState) {
            boolean other = ((LoadingState) obj).endOfPaginationReached;
            if (this.endOfPaginationReached == other) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.endOfPaginationReached ? 1231 : 1237;
    }

    public final String toString() {
        return "Loading(endOfPaginationReached=" + this.endOfPaginationReached + ")";
    }
}
