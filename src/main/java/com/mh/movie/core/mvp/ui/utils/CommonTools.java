/*
 * Static helpers for UI code: converting byte counts, masking and vetting text the user typed, and
 * choosing a playable clarity level. The clarity helpers treat levels as indices 0 to 3, named
 * 360P, 480P, 720P and 1080P by getClarityNum. They probe an M3u8FormatBean or FormatExtraBean one
 * level at a time, stepping down or up from a start index until a level returns non-null.
 * checkSendStr chains replaceInvalidStr, strLength and equalStr to clean and check a message
 * before it is sent. createLoadingDialog builds an animated full-screen PopupWindow that the
 * caller must show and dismiss.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.M3u8FormatBean;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.ui.AppConfig;

import java.util.regex.Pattern;

public class CommonTools {
    /**
     * 计算换算之后的大小(GB)
     */
    public static float Byte2Gigabyte(long total) {
        // Multiplying by 100 before rounding and dividing by 100 after keeps two decimal places:
        // 1610612736 bytes gives 150 after rounding, then 1.5.
        return Math.round(total * 100.0 / (1024 * 1024 * 1024)) / 100f;
    }

    /**
     * 计算换算之后的大小(M)
     */
    public static float Byte2MByte(long total) {
        // Same two-decimal rounding against 1024*1024: 1572864 bytes gives 1.5.
        return Math.round(total * 100.0 / (1024 * 1024)) / 100f;
    }

    /**
     * 计算换算之后的大小(K）
     */
    public static float Byte2KByte(long total) {
        // 1536 bytes gives 150 after rounding, so 1.5.
        return Math.round(total * 100.0 / 1024) / 100f;
    }


    //将手机号中间4位数字替换为****
    public static String phoneNumber(String phoneString) {
        String starString = "";
        // Null input yields the empty string rather than null.
        if (phoneString == null) {
            return starString;
        }
        int length = phoneString.length();
        // Each pattern is anchored, so at most one replacement happens, and input that does not
        // match comes back unchanged. With 9 or more chars, 3 digits are kept and the next 4
        // become ****: 13812345678 gives 138****5678.
        if (length >= 9) {
            starString = phoneString.replaceAll("^(\\d{3})\\d{4}(\\d+)", "$1****$2");
        } else if (length >= 6) {
            starString = phoneString.replaceAll("^(\\d{2})\\d{3}(\\d+)", "$1****$2");
        } else {
            starString = phoneString.replaceAll("^(.)\\d{2}(\\d+)", "$1****$2");
        }
        return starString;
    }


    /**
     * Maps a resolution name to its display label. Any other value keeps the default 清晰度, and a
     * null clarity throws NullPointerException from the string switch.
     */
    public static String getClarityText(String clarity) {
        String clarityText = "清晰度";
        switch (clarity) {
            case "360P":
                clarityText = "标清";
                break;
            case "480P":
                clarityText = "高清";
                break;
            case "720P":
                clarityText = "超清";
                break;
            case "1080P":
                clarityText = "蓝光";
                break;
        }
        return clarityText;
    }

    /**
     * Steps down from index to the highest level whose M3u8 format is non-null and returns that
     * level's label through the int overload of getClarityText. Returns an empty string when
     * nothing is found or index is negative. Example: index 2, with level 2 null and level 1
     * present, gives 高清.
     */
    public static String autoGetM3u8FormatText(M3u8FormatBean m3u8FormatBean, int index) {
        String clarityText = "";
        for (int i = index; i >= 0; i--) {
            String autoClarity = m3u8FormatBean.getM3u8Format(i);
            if (autoClarity != null) {
                clarityText = CommonTools.getClarityText(i);
                break;
            }
        }
        return clarityText;
    }

    /**
     * Same downward search as autoGetM3u8FormatText, but it returns the format string itself
     * instead of its label.
     */
    public static String autoGetM3u8Format(M3u8FormatBean m3u8FormatBean, int index) {
        String clarity = "";
        for (int i = index; i >= 0; i--) {
            String autoClarity = m3u8FormatBean.getM3u8Format(i);
            if (autoClarity != null) {
                clarity = autoClarity;
                break;
            }
        }
        return clarity;
    }

    /**
     * Steps up from index to the first available format. Non-VIP callers stop at level 2, while
     * isVip extends the search to level 3, so only VIP callers can reach that slot. Example: index
     * 1, non-VIP, probes levels 1 and 2 only.
     */
    public static String autoUpGetM3u8Format(M3u8FormatBean m3u8FormatBean, int index, boolean isVip) {
        String clarity = "";
        int clarityMax = 3;
        if (isVip) {
            clarityMax = 4;
        }
        for (int i = index; i < clarityMax; i++) {
            String autoClarity = m3u8FormatBean.getM3u8Format(i);
            if (autoClarity != null) {
                clarity = autoClarity;
                break;
            }
        }
        return clarity;
    }

    /**
     * Downward search over FormatExtraBean entries that returns the resolution name of the level
     * found, such as 720P for level 2, or an empty string if none is found.
     */
    public static String autoGetFormatId(DetailResponse.VideoListBean.FormatExtraBean formatExtraBean, int index) {
        String clarity = "";
        for (int i = index; i >= 0; i--) {
            DetailResponse.VideoListBean.FormatExtraBean.ExtraBean extraBean = formatExtraBean.getFormatExtra(i);
            if (extraBean != null) {
                clarity = CommonTools.getClarityNum(i);
                break;
            }
        }
        return clarity;
    }

    /**
     * Like autoGetFormatId, but it returns the display label of the level found.
     */
    public static String autoGetFormatText(DetailResponse.VideoListBean.FormatExtraBean formatExtraBean, int index) {
        String clarity = "";
        for (int i = index; i >= 0; i--) {
            DetailResponse.VideoListBean.FormatExtraBean.ExtraBean extraBean = formatExtraBean.getFormatExtra(i);
            if (extraBean != null) {
                clarity = CommonTools.getClarityText(i);
                break;
            }
        }
        return clarity;
    }

    /**
     * Returns the first non-null ExtraBean found stepping down from index. Returns null if every
     * level probed is empty or index is negative.
     */
    public static DetailResponse.VideoListBean.FormatExtraBean.ExtraBean autoGetExtraBean(DetailResponse.VideoListBean.FormatExtraBean formatExtraBean, int index) {
        DetailResponse.VideoListBean.FormatExtraBean.ExtraBean extraBean = null;
        for (int i = index; i >= 0; i--) {
            extraBean = formatExtraBean.getFormatExtra(i);
            if (extraBean != null) {
                break;
            }
        }
        return extraBean;
    }

    /**
     * Weighted length used by checkSendStr. Each char from U+0391 through U+FFE5, which includes
     * Chinese, counts 2 and any other char counts 1, so ab中 gives 4. value must not be null.
     */
    public static int strLength(String value) {
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * True when every character equals the first, so aaaa gives true and aab gives false. A single
     * character gives true, and an empty string throws from substring(0, 1), so callers must pass
     * at least one character.
     */
    public static boolean equalStr(String srcStr) {
        String compareStr = srcStr.substring(0, 1);
        for (int i = 1; i < srcStr.length(); i++) {
            String temp = srcStr.substring(i, i + 1);
            if (!compareStr.equals(temp)) {
                return false;
            }
        }
        return true;
    }

    //校验汉字、字母、数字
    public static boolean checkStr(String src, boolean n) {
        // Empty input, or input made only of U+0020 spaces, fails. Only that space character is
        // stripped for this test.
        if (src.equals("")) {
            return false;
        }
        if (src.replaceAll(" ", "").equals("")) {
            return false;
        }
        String reg;
        // Strict mode allows only ASCII letters, digits and basic CJK ideographs. The other mode
        // also allows printable ASCII and the listed full-width punctuation. matches requires the
        // whole string to fit.
        if (n) {
            reg = "[a-zA-Z0-9\u4e00-\u9fa5]+$";
        } else {
            reg = "[\u4e00-\u9fa5\u0020-\u007e。|？|！|，|、|；|：|“|”|‘|’|（|）|《|》|〈|〉|【|】|『|』|「|」|\ufe43|\ufe44|〔|〕|…|—|～|﹏|￥]+$";
        }
        return src.matches(reg);
    }

    //校验汉字、字母、数字、标点符号
    public static String checkSendStr(String src, Context context) {
        // Cleaning comes first so the checks below judge only the characters that would actually
        // be sent.
        src = replaceInvalidStr(src);
        String isNum = "[0-9]*";
        Pattern pattern = Pattern.compile(isNum);
        // The length check runs before equalStr, so an empty cleaned string is rejected here, and
        // equalStr, which needs at least one character, never sees it. With the weights, three
        // Chinese characters total 6 and are rejected, while four pass.
        if (CommonTools.strLength(src) <= 6) {
            T.showShort(context, "多发点吧");
            return null;
        }
        // Rejects input made only of digits. Each rejection calls T.showShort with a message and
        // returns null, so callers must treat null as not sendable.
        if (pattern.matcher(src).matches()) {
            T.showShort(context, "怎么老是跟数字过不去呢,发点别的吧");
            return null;
        }
        // Rejects one character repeated, such as aaaaaaa.
        if (CommonTools.equalStr(src)) {
            T.showShort(context, "太调皮了，发点有用的内容哟");
            return null;
        }
        return src;
    }

    //剔除所有非汉字、大小写字母、数字、A-Z小写、标点符号、空格
    public static String replaceInvalidStr(String src) {
        // Removes each character outside CJK ideographs, printable ASCII and the listed full-width
        // punctuation, then trims outer spaces. A tab between hi and 好 is removed, giving hi好.
        String reg = "[^\u4e00-\u9fa5\u0061-\u007A\u0041-\u005A\u0020-\u007e。|？|！|，|、|；|：|“|”|‘|’|（|）|《|》|〈|〉|【|】|『|』|「|」|\ufe43|\ufe44|〔|〕|…|—|～|﹏|￥]";
        Pattern p = Pattern.compile(reg);
        return p.matcher(src).replaceAll("").trim();
    }

    public static PopupWindow createLoadingDialog(Context context) {
        //加载布局文件（ad_dialog）
        View v = LayoutInflater.from(context).inflate(
                R.layout.ad_dialog, null);
        LinearLayout layout = (LinearLayout) v
                .findViewById(R.id.loading_dialog);
        //加载动画
        ImageView img_loading = (ImageView) v.findViewById(R.id.img_loading);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading);
        // The animation starts right away on the inflated view, before the caller shows the popup.
        img_loading.startAnimation(animation);
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(v);
        // The popup takes focus, gets a fully transparent background drawable and is sized to
        // match its parent in both dimensions.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        return popupWindow;
    }

    /**
     * 向下获取当前最大可用索引
     */
    public static int autoDownGetM3u8FormatIndex(M3u8FormatBean m3u8FormatBean, int startIndex) {
        // Returns the highest level at or below startIndex that has a non-null format, or -1 when
        // there is none or startIndex is negative.
        int index = -1;
        for (int i = startIndex; i >= 0; i--) {
            String autoClarity = m3u8FormatBean.getM3u8Format(i);
            if (autoClarity != null) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 向上获取当前最小可用索引
     */
    public static int autoUpGetM3u8FormatIndex(M3u8FormatBean m3u8FormatBean, int startIndex) {
        int index = -1;
        // The upper bound is fixed at 3 with no VIP case, unlike autoUpGetM3u8Format. Level 3 is
        // never returned, and a startIndex of 3 or more yields -1.
        for (int i = startIndex; i < 3; i++) {
            String autoClarity = m3u8FormatBean.getM3u8Format(i);
            if (autoClarity != null) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 向下获取当前最大可用索引
     */
    public static int autoDownGetM3u8FormatExtraIndex(DetailResponse.VideoListBean.FormatExtraBean formatExtraBean, int startIndex) {
        // Same downward index search as autoDownGetM3u8FormatIndex, over FormatExtraBean entries.
        int index = -1;
        for (int i = startIndex; i >= 0; i--) {
            DetailResponse.VideoListBean.FormatExtraBean.ExtraBean extraBean = formatExtraBean.getFormatExtra(i);
            if (extraBean != null) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 向上获取当前最小可用索引
     */
    public static int autoUpGetM3u8FormatExtraIndex(DetailResponse.VideoListBean.FormatExtraBean formatExtraBean, int startIndex) {
        int index = -1;
        // Also capped below 3, so level 3 is never returned.
        for (int i = startIndex; i < 3; i++) {
            DetailResponse.VideoListBean.FormatExtraBean.ExtraBean extraBean = formatExtraBean.getFormatExtra(i);
            if (extraBean != null) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static long getSystemTime() {
        // Milliseconds elapsed since AppConfig.startTime.
        long system_time = System.currentTimeMillis() - AppConfig.startTime;
        return system_time;
    }

    /**
     * Converts a level index to its resolution name. Values outside 0 to 3 yield an empty string.
     */
    public static String getClarityNum(int clarity) {
        String clarityNum = "";
        switch (clarity) {
            case 0:
                clarityNum = "360P";
                break;
            case 1:
                clarityNum = "480P";
                break;
            case 2:
                clarityNum = "720P";
                break;
            case 3:
                clarityNum = "1080P";
                break;
        }
        return clarityNum;
    }

    /**
     * Converts a level index to its display label. Unlike the String overload, an unknown index
     * defaults to 高清 rather than 清晰度, so 5 gives 高清.
     */
    public static String getClarityText(int clarity) {
        String clarityText = "高清";
        switch (clarity) {
            case 0:
                clarityText = "标清";
                break;
            case 1:
                clarityText = "高清";
                break;
            case 2:
                clarityText = "超清";
                break;
            case 3:
                clarityText = "蓝光";
                break;
        }
        return clarityText;
    }


}
