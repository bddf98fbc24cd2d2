package util;

/**
 * Interpolation helpers.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * a at fraction 0, b at 1, rounded down between.
     */
    public static int lerp(float fraction, int a, int b) {
        return (int) (a + fraction * (b - a));
    }
}
