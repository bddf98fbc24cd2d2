/*
 * Turns the next JSON value into a PointF multiplied by scale, through a shared stateless
 * INSTANCE. Arrays and objects are read by JsonPoints.readPoint. A bare number starts an inline
 * pair; for example, 3 and 4.5 at scale 2 give (6, 9).
 */
package app.lottie;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class PointParser implements ValueParser {

  public static final PointParser INSTANCE = new PointParser();

  @Override
  public final Object parse(JsonReader reader, float scale) {
    JsonReader.Token token = reader.peek();
    PointF point;
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      point = JsonPoints.readPoint(reader, scale);
    } else if (token == JsonReader.Token.BEGIN_OBJECT) {
      point = JsonPoints.readPoint(reader, scale);
    } else if (token == JsonReader.Token.NUMBER) {
      // Two bare numbers: x then y; anything left over is skipped.
      point =
              new PointF(
                      ((float) reader.nextDouble())
                              * scale, ((float) reader.nextDouble()) * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
    } else {
      // Strings, booleans, nulls and other tokens are rejected, and the message names the token
      // found.
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
    return point;
  }
}
