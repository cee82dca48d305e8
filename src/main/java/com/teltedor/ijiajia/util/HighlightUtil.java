/*
 * Static validators built on precompiled regular expressions, plus text helpers that wrap matches
 * in font tags for Html.fromHtml and turn full-width characters into half-width ones. Each
 * validator returns false for null instead of throwing.
 */
package com.teltedor.ijiajia.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks and text marking for Html.fromHtml.
 */
public class HighlightUtil {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Matches one character of the CJK Unified Ideographs range; used with find, so a single
     * occurrence anywhere is enough.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern NAME = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$");

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean containsChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /**
     * True when text holds anything but ASCII letters and digits.
     */
    public static boolean containsSpecialChars(String text) {
        // The pattern accepts empty text, so an empty string gives false.
        return text != null && !text.matches("[a-zA-Z0-9]*");
    }

    /**
     * Letters, digits and Chinese characters only.
     */
    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    /**
     * The text as HTML with each occurrence of part in the theme red.
     */
    public static String highlight(String text, String part) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(part)) {
            return text;
        }
        // String.replace works on literal text, not a regex, so characters in part need no
        // escaping.
        return text.replace(part, "<font color=\"#EF4A4A\">" + part + "</font>");
    }

    /**
     * Full-width ASCII forms and the ideographic space become their half-width forms, so that
     * mixed text wraps evenly in a TextView.
     */
    public static String convertText(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }

    /**
     * Chinese square brackets become ASCII ones and the ends are trimmed.
     */
    public static String formatText(String text) {
        // Only these two brackets change; other full-width punctuation stays as it is.
        return text.replace('【', '[').replace('】', ']').trim();
    }
}
