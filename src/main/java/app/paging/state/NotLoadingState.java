/*
 * Paging state for an idle loader, compared by value on endOfPaginationReached like its siblings.
 * Its only constructor is protected and passes false, and unlike its siblings it has no shared
 * INSTANCE.
 */
package app.paging.state;

public final class NotLoadingState extends LoadState {
    public final boolean equals(Object obj) {
        if (obj instanceof NotLoadingState) {
            boolean other = ((NotLoadingState) obj).endOfPaginationReached;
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
        return "NotLoading(endOfPaginationReached=" + this.endOfPaginationReached + ")";
    }

    protected NotLoadingState() {
        super(false);
    }
}
