/*
 * The pattern uses the default locale's decimal mark and rounds half-even, so 0.25 gives "0.2".
 */
package com.mh.movie.core.mvp.ui.utils;

import java.text.DecimalFormat;

/** Number formats. */
public class FormatDigitalUtil {
    /** At most one decimal and at least one integer digit: 3.7 gives "3.7", 10.0 gives "10". */
    public static String formatDecimal4(double value) {
        return new DecimalFormat("0.#").format(value);
    }
}
