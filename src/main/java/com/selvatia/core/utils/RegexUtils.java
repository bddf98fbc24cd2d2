/*
 * Regular-expression helpers that share one cache of compiled patterns, keyed by pattern source
 * string.
 */
package com.selvatia.core.utils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class RegexUtils {
    /**
     * Shared by every method through compilePattern. It maps source strings to compiled Patterns.
     */
    public static final HashMap patternCache = new HashMap();

    public static Pattern placeholderPattern() {
        // Matches #{name}, where name contains no '#', '{' or '}'. Group 1 is the name, so "a #{x}
        // b" yields "x".
        return compilePattern("#\\{([^#{}]+)\\}");
    }

    /**
     * Returns null for null or empty input, the first full match if one is found, and the original
     * text unchanged if none is.
     */
    public static String firstMatch(String text, String pattern) {
        if (text == null || text.isEmpty() || pattern == null || pattern.isEmpty()) {
            return null;
        }
        Matcher matcher = compilePattern(pattern).matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return text;
    }

    // compiled patterns are cached; the cache is cleared once it grows past 30 entries
    public static Pattern compilePattern(String pattern) {
        HashMap cache = patternCache;
        // The check runs before lookup, so a cache of 31 entries is emptied on the next call and
        // then holds only that call's pattern.
        if (cache.size() > 30) {
            cache.clear();
        }
        Pattern result = (Pattern) cache.get(pattern);
        if (result == null) {
            result = Pattern.compile(pattern);
            cache.put(pattern, result);
        }
        return result;
    }

    /**
     * Takes the pattern first. find means a partial match counts, so pattern "b" matches "abc".
     */
    public static boolean matchesRegex(String pattern, String text) {
        try {
            if (text != null && !text.isEmpty()) {
                if (pattern != null && !pattern.isEmpty()) {
                    return compilePattern(pattern).matcher(text).find();
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
