/*
 * Paging state with no load underway, and its flag is always built false. Two instances are equal
 * when both are NoneState with the same flag, and hashCode uses Boolean's 1231 or 1237 so equal
 * objects hash alike.
 */
package app.paging.state;

public final class NoneState extends LoadState {
    public static final NoneState INSTANCE = new NoneState();

    public NoneState() {
        super(false);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof NoneState) {
            boolean other = ((NoneState) obj).endOfPaginationReached;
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
        return "None(endOfPaginationReached=" + this.endOfPaginationReached + ")";
    }
}
