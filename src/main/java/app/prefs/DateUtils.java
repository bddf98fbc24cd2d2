package app.prefs;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Date text in the default time zone. Formats are cached per thread and pattern, since
 * SimpleDateFormat is not thread safe.
 */
public abstract class DateUtils {
    public static final ThreadLocal<Map<String, DateFormat>> formatCache = ThreadLocal.withInitial(HashMap::new);

    public static DateFormat getFormat(String pattern) {
        Map<String, DateFormat> map = formatCache.get();
        DateFormat format = map.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern);
            map.put(pattern, format);
        }
        return format;
    }

    public static String format(long millis, String pattern) {
        return getFormat(pattern).format(new Date(millis));
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" text; null or unreadable text gives 0.
     */
    public static long parseMillis(String text) {
        if (text == null || text.isEmpty()) {
            return 0L;
        }
        try {
            Date date = getFormat("yyyy-MM-dd HH:mm:ss").parse(text);
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
