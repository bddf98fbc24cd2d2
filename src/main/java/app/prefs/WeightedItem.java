package app.prefs;

/**
 * An entry ranked by weight times size (MultiComparator type 0).
 */
public final class WeightedItem {
    public long weight;
    public long size;
}
