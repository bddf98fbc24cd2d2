package app.lottie;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader$Token;
import com.airbnb.lottie.parser.moshi.a_2;

/**
 * Turns the next JSON value into a PointF scaled by the given factor. Arrays and objects both go
 * to JsonPoints.readPoint.
 */
public final class PointParser implements ValueParser {

  public static final PointParser INSTANCE = new PointParser();

  @Override
  public final Object parse(a_2 reader, float scale) {
    JsonReader$Token token = reader.O();
    PointF point;
    if (token == JsonReader$Token.BEGIN_ARRAY) {
      point = JsonPoints.readPoint(reader, scale);
    } else if (token == JsonReader$Token.BEGIN_OBJECT) {
      point = JsonPoints.readPoint(reader, scale);
    } else if (token == JsonReader$Token.NUMBER) {
      // Two bare numbers: x then y; anything left over is skipped.
      point =
              new PointF(
                      ((float) reader.L())
                              * scale, ((float) reader.L()) * scale);
      while (reader.J()) {
        reader.S();
      }
    } else {
      // Strings, booleans, nulls and any other token cannot become a point.
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
    return point;
  }
}
