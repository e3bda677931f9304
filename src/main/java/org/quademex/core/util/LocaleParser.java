/*
 * Builds a Locale from text such as zh_CN, en or fr-FR, using the second argument when the first
 * is null or empty.
 */
package org.quademex.core.util;

import java.util.Locale;

public class LocaleParser {

    /**
     * 解析语言环境, 如 zh_CN, en, fr-FR; value为空时使用defaultValue, 都为空时返回null
     */
    public static Locale parse(String value, String defaultValue) {
        String text = StringUtils.isEmpty(value) ? defaultValue : value;
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        // Either separator works: fr-FR gives language fr, country FR and an empty variant. A
        // fourth part and any after it are ignored.
        String[] parts = text.split("[_-]");
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }

}
