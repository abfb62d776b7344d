/*
 * Two stateless helpers for display text: grouping digits of whole numbers and colouring each
 * occurrence of a search word.
 */
package com.mh.movie.core.mvp.ui;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;

/** Number formatting of balances and highlighting of search words. */
public class FormatUtils {
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF6C00");
    /**
     * Built lazily by formatNumber, or earlier by an explicit init call.
     */
    private static DecimalFormat numberFormat;

    public static void init() {
        numberFormat = new DecimalFormat("#,##0");
    }

    /** "1234567" gives "1,234,567"; text that is not a number is returned unchanged. */
    public static String formatNumber(String number) {
        // Either path creates the formatter; calling init again simply replaces it.
        if (numberFormat == null) init();
        try {
            // Example: " 1234 " becomes "1,234". "12.5" fails parseLong and is returned as is, and
            // null input is caught and returned as null. Separators follow the default locale.
            return numberFormat.format(Long.parseLong(number.trim()));
        } catch (Exception e) {
            return number;
        }
    }

    /** The text with every occurrence of keyword coloured. */
    public static CharSequence highlight(String text, String keyword) {
        if (text == null) return "";
        SpannableString span = new SpannableString(text);
        if (keyword == null || keyword.isEmpty()) return span;
        int from = text.indexOf(keyword);
        while (from >= 0) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), from, from + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after each match, so overlaps are skipped: in "aaa" with keyword
            // "aa" only the first two characters are coloured. Matching is case-sensitive.
            from = text.indexOf(keyword, from + keyword.length());
        }
        return span;
    }
}
