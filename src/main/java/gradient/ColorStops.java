package gradient;

/**
 * A gradient's colour stops: positions in 0..1 and the ARGB colour at each.
 */
public final class ColorStops {
    public final float[] positions;
    public final int[] colors;

    public ColorStops(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }
}
