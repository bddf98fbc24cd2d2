package parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one animated value from an animation's JSON, scaled by the display density.
 */
public interface ValueParser<V> {
    V parseGradient(JsonReader reader, float scale) throws IOException;
}
