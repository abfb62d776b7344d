/*
 * Builds Toast objects with custom layouts but does not show them, so the caller must call show().
 * Each factory inflates its own layout, attaches it with setView and sets position and duration.
 * Three are centered and short, while makePartner sits at the bottom-right corner. makeText and
 * makeTitleText color part of their message with the yellow_38 color resource through a
 * ForegroundColorSpan.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;

public class CustomToast {

    public static Toast makeText(Context context, String text) throws Resources.NotFoundException {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView textContent = (TextView) layout.findViewById(R.id.tv_toast_message);
        // When the text contains a plus sign, everything from the first + to the end is colored,
        // so Points+10 shows +10 highlighted. Text without + is set plain. text must not be null.
        if (text.contains("+")) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.yellow_38));
            spannableString.setSpan(foregroundColorSpan, text.indexOf("+"), text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textContent.setText(spannableString);
        } else {
            textContent.setText(text);
        }
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        return toast;
    }

    public static Toast makeTitleText(Context context, String title, String text) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_title_toast, null);
        TextView textContent = (TextView) layout.findViewById(R.id.tv_toast_message);
        TextView textTitle = (TextView) layout.findViewById(R.id.tv_toast_title);
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.yellow_38));
        // The colored range starts at the fixed offset 11 and ends before the first 麻. text must
        // contain 麻 after offset 11, or setSpan throws IndexOutOfBoundsException, because indexOf
        // gives -1 or an end before the start.
        spannableString.setSpan(foregroundColorSpan, 11, text.indexOf("麻"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textContent.setText(spannableString);
        textTitle.setText(title);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        return toast;
    }

    public static Toast makeCommodityText(Context context, String text) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_commodity_toast, null);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        return toast;
    }

    @SuppressLint("WrongConstant")
    public static Toast makePartner(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_partner_toast, null);
        Toast toast = new Toast(context);
        // Offsets of 4 dp from the right edge and 50 dp from the bottom are converted to pixels by
        // DeviceUtils.dpToPixel before being passed to setGravity.
        toast.setGravity(Gravity.BOTTOM| Gravity.RIGHT, (int) DeviceUtils.dpToPixel(context, 4f), (int) DeviceUtils.dpToPixel(context, 50f));
        toast.setDuration(3);
        toast.setView(layout);
        return toast;
    }
}
