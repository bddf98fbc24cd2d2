package app.prefs;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date formatting with one formatter per pattern and thread.
 */
public final class DateUtils {

    /**
     * Per-thread formatters keyed by pattern.
     */
    public static final ThreadLocal<Map<String, DateFormat>> formatCache =
            ThreadLocal.withInitial(HashMap::new);

    private DateUtils() {
    }

    private static DateFormat formatter(String pattern) {
        Map<String, DateFormat> map = formatCache.get();
        DateFormat format = map.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            map.put(pattern, format);
        }
        return format;
    }

    /**
     * Epoch milliseconds in the default time zone, e.g. "HH:mm".
     */
    public static String format(long millis, String pattern) {
        return formatter(pattern).format(new Date(millis));
    }

    /**
     * Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or -1 when it cannot be read.
     */
    public static long parseMillis(String text) {
        if (text == null || text.isEmpty()) {
            return -1L;
        }
        try {
            Date date = formatter("yyyy-MM-dd HH:mm:ss").parse(text);
            return date == null ? -1L : date.getTime();
        } catch (ParseException e) {
            return -1L;
        }
    }
}
