/*
 * Provides null-safe emptiness checks and a split on one literal separator character.
 */
package org.quademex.core.util;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean notEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * 按分隔符拆分字符串, 每一项去掉首尾空白
     */
    public static String[] toArray(String value, char separator) {
        // Pattern.quote makes characters such as '.' or '|' split literally. split drops trailing
        // empty items, so "a, b," gives two items.
        String[] items = value.split(java.util.regex.Pattern.quote(String.valueOf(separator)));
        for (int index = 0; index < items.length; index++) {
            items[index] = items[index].trim();
        }
        return items;
    }

}
