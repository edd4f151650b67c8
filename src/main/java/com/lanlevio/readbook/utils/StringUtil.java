/*
 * Static helpers that turn strings and numbers into display text. They cover truncation, null and
 * "null" checks, grouped and rounded amounts with trailing zeros stripped and a 元 or % suffix,
 * regex checks for passwords, phone numbers and Chinese characters, masking of phone and card
 * numbers, query-string building and Base64. The spanText and getSpan overloads build a
 * SpannableString from size spans (sp converted by GlobalTools.sp2px), color spans and optional
 * bold spans over index ranges, then either set it on a TextView or return it. The class has no
 * fields, so no call depends on an earlier one; the 元 and % formatters first round to two places
 * through decimalUp and then apply DecimalFormat.
 */
package com.lanlevio.readbook.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
import static android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE;

/**
 * 类功能说明 字符处理工具类
 */
public class StringUtil {

    /**
     * Returns null and "" unchanged, otherwise keeps the first maxStringLength characters and
     * appends " ...". For example, ("abcdef", 4) gives "abcd ...", while a string of exactly
     * maxStringLength characters is returned whole.
     */
    public static String spilt(String str, int maxStringLength) {
        if (str == null || str.equals("")) {
            return str;
        }

        if (str.length() > maxStringLength) {
            return str.substring(0, maxStringLength) + " ...";
        }
        return str;
    }

    // 按指定位数保留小数  四舍五入
    public static String spiltAmt(String str, int newScale) {
        double d = 0.00;
        // Null, empty and the literal text "null" all format as zero instead of being handed to
        // the parser.
        if (str == null || str.equals("") || str.equals("null")) {
            d = NumberParseUtil.parseDouble("0");
        } else {
            d = NumberParseUtil.parseDouble(str);
        }
        NumberFormat formater = null;
        // With scale 0 the pattern has no fraction part, so 1234.5 prints as "1,235". With scale 2
        // the loop builds "###,##0.00", so 1234.5 prints as "1,234.50" and 0.5 as "0.50" because
        // of the forced 0 before the dot.
        if (newScale == 0) {
            formater = new DecimalFormat("###,###");
        } else {
            StringBuffer buff = new StringBuffer();
            buff.append("###,##0.");
            for (int i = 0; i < newScale; i++) {
                buff.append("0");
            }
            formater = new DecimalFormat(buff.toString());
        }
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 2.5 at scale 0 gives "3" instead
        // of "2".
        formater.setRoundingMode(RoundingMode.HALF_UP);
        return formater.format(d);
    }

    /**
     * Same pattern building and HALF_UP rounding as the String overload, but takes the number
     * directly, so there is no null or "null" handling.
     */
    public static String spiltAmt(double d, int newScale) {
        NumberFormat formater = null;
        if (newScale == 0) {
            formater = new DecimalFormat("###,###");
        } else {
            StringBuffer buff = new StringBuffer();
            buff.append("###,##0.");
            for (int i = 0; i < newScale; i++) {
                buff.append("0");
            }
            formater = new DecimalFormat(buff.toString());
        }
        formater.setRoundingMode(RoundingMode.HALF_UP);
        return formater.format(d);
    }

    public static double decimalUp(double d) {
        // new BigDecimal(double) keeps the exact binary value, so rounding acts on it: 1.005 is
        // stored just below 1.005 and comes out as 1.0, not 1.01.
        BigDecimal b = new BigDecimal(d);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Null or empty input gives "" instead of null; otherwise every comma is removed, so
     * "1,234.50" becomes "1234.50".
     */
    public static String delComma(String str) {
        if (str != null && str.length() >= 1) {
            return str.replaceAll(",", "");
        } else {
            return "";
        }
    }


    public static String getString(String str) {
        // Only null and the literal "null" map to ""; blank strings such as "  " are returned as
        // they are.
        return (str == null || str.equals("null")) ? "" : str;
    }


    public static Boolean isPsRight(String str) {
        // Accepts 6 to 12 ASCII letters or digits, and the two lookaheads reject an all-digit or
        // all-letter string. So "abc123" passes, but "123456", "abcdef" and "abc_12" fail.
        String strPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    /**
     * @param str
     * @return 是否包含汉字
     */
    public static boolean isChineseChar(String str) {
        // The range covers the basic CJK ideograph block, and find() instead of matches() means a
        // single such character anywhere in str is enough for true.
        String regBasicChineseChar = "[\u4E00-\u9FA5]";
        Pattern patternBasicChineseChar = Pattern.compile(regBasicChineseChar);

        Matcher mBasicChineseChar = patternBasicChineseChar.matcher(str);
        return mBasicChineseChar.find();
    }

    public static Boolean isRegisterPasswordRight(String str) {
        // Any 6 to 12 characters (dot does not match line terminators), but not made only of
        // digits, only of letters, or only of other symbols. So "abc!@#" passes and "!@#$%^"
        // fails.
        String strPattern = "^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,12}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    /**
     * 字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isNull(String str) {
        boolean isNull = false;
        // Whitespace-only text such as " " counts as not null here, unlike isEmpty, which trims
        // first.
        if (str == null || "".equals(str) || "null".equals(str)) {
            isNull = true;
        }
        return isNull;
    }

    public static String format(String source, Object... objs) {
        // Placeholders are filled in index order with each argument's toString(), so
        // format("{0}/{1}", 3, 5) gives "3/5". A placeholder with no matching argument stays
        // literal, and a null argument throws NullPointerException. Because each pass runs over
        // the already-substituted text, an argument that contains "{1}" is itself replaced on the
        // next pass.
        for (int index = 0; index < objs.length; index++) {
            source = source.replace("{" + index + "}", objs[index].toString());
        }
        return source;
    }

    /**
     * 该字符串是否非空
     *
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str) {
        // Trims before comparing, so whitespace-only text counts as empty; the result is always
        // the exact opposite of isEmpty.
        if (null != str && !"".equals(str.trim())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 该字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        if (null == str || "".equals(str.trim()) || str.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }


    public static String moneyFormatNoZero(Double d) {
        // Rounds to two places HALF_UP first, then the fixed ".00" pattern adds grouping and
        // always puts a dot before the zero stripping. This means zeros in the integer part can
        // never be removed. For example, 1234.5 becomes "1,234.50", then "1,234.5元", and 100.0
        // becomes "100.00", then "100.", then "100元".
        double my = StringUtil.decimalUp(d);
        try {
            DecimalFormat df = new DecimalFormat("##,###,###,##0.00");
            final String format = df.format(my);
            // Although the quantifier is lazy, the $ anchor makes the match extend over the whole
            // final run of zeros, so ".00" loses both.
            String rstr = format.replaceAll("0+?$", "");// 去掉后面无用的零
            rstr = rstr.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
            return rstr + "元";
        } catch (Exception e) {
            // Any exception raised while formatting gives "0元".
            return 0 + "元";
        }
    }

    /**
     * Strips trailing zeros after the dot, and the dot itself when nothing is left after it; text
     * without a dot is returned untouched.
     */
    public static String rateFormat(String rate) {
        if (TextUtils.isEmpty(rate) || TextUtils.equals(rate, ".")) {
            return "0";
        }
        final int i = rate.indexOf(".");
        if (i < 0) {
            return rate;
        }

        int end = rate.length() - 1;
        // Walks back from the end while it sees '0'. The dot is not '0', so the walk always stops
        // at or before index i. For example, "12.500" stops at '5' (end 3) and returns "12.5".
        for (int j = end; j >= i; j--) {
            char c = rate.charAt(j);
            if (c == '0') {
                end--;
            } else {
                break;
            }
        }
        // End landing on the dot means every fractional digit was zero: "12.00" gives "12", and
        // ".0", where the dot is at index 0, gives "0".
        if (end == i) {
            if (end > 0) {
                return rate.substring(0, end);
            } else {
                return 0 + "";
            }
        } else {
            if (rate.length() > end) {
                return rate.substring(0, end + 1);
            } else {
                return 0 + "";
            }
        }
    }

    public static String moneyFormatNoZero(String var) {
        String rstr = "0";
        try {
            // Same rounding, grouping and stripping as the Double overload. If the text cannot be
            // parsed, NumberFormatException is caught and the input is echoed back with the
            // suffix, so "abc" gives "abc元".
            double c = StringUtil.decimalUp(Double.valueOf(var));
            DecimalFormat df = new DecimalFormat("##,###,###,##0.00");
            final String format = df.format(c);
            rstr = format.replaceAll("0+?$", "");// 去掉后面无用的零
            rstr = rstr.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
            return rstr + "元";
        } catch (NumberFormatException e) {
            return var + "元";
        }
    }


    public static String rateFormatNoZero(Double var, int decimals) {
        // decimalUp has already cut the value to two places, so asking for more decimals only adds
        // zeros that are then stripped: 12.3456 with 4 gives "12.3500", then "12.35%". No rounding
        // mode is set, so trimming to fewer places uses DecimalFormat's HALF_EVEN, and 0.25 with 1
        // decimal gives "0.2%".
        double c = StringUtil.decimalUp(var);
        // With decimals 0 the pattern "#0." always shows the dot, so 12 formats as "12." and the
        // [.]$ step turns it into "12%".
        StringBuilder builder = new StringBuilder("#0.");
        for (int i = 0; i < decimals; i++) {
            builder.append("0");
        }
        try {
            DecimalFormat df = new DecimalFormat(builder.toString());
            final String format = df.format(c);
            String rstr = format.replaceAll("0+?$", "");// 去掉后面无用的零
            rstr = rstr.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
            return rstr + "%";
        } catch (Exception e) {
            return 0 + "%";
        }
    }

    /**
     * 保留小数位
     *
     * @param var
     * @param decimals
     * @return
     */
    public static String rateFormatNoZero(String var, int decimals) {
        // Unlike the Double overload there is no try block, so non-numeric text throws
        // NumberFormatException to the caller. The rounding and stripping are otherwise identical.
        double c = StringUtil.decimalUp(Double.valueOf(var));
        StringBuilder builder = new StringBuilder("#0.");
        for (int i = 0; i < decimals; i++) {
            builder.append("0");
        }
        DecimalFormat df = new DecimalFormat(builder.toString());
        final String format = df.format(c);
        String rstr = format.replaceAll("0+?$", "");// 去掉后面无用的零
        rstr = rstr.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
        return rstr + "%";
    }


    /**
     * Splits the text at maxLength1: [0, maxLength1) gets size1 and colorId1, and the rest gets
     * size2 and colorId2, with both ids resolved as color resources. maxLength1 must lie within
     * 0..text.length(), or setSpan throws IndexOutOfBoundsException.
     */
    public static void spanText(Context context, String text, int maxLength1, int size1,
                                int size2, int colorId1, int colorId2, TextView textView) {
        Spannable span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan((int) GlobalTools.sp2px(context, size1)), 0, maxLength1,
                SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan((int) GlobalTools.sp2px(context, size2)), maxLength1,
                text.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId1)), 0, maxLength1,
                SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId2)), maxLength1,
                text.length(), SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(span);
    }

    /**
     * Builds the same two-part spans as the matching spanText but returns them, so the caller
     * chooses where the text goes.
     */
    public static Spannable getSpan(Context context, String text, int maxLength1, int size1,
                                    int size2, int colorId1, int colorId2) {
        Spannable span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan((int) GlobalTools.sp2px(context, size1)), 0, maxLength1,
                SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan((int) GlobalTools.sp2px(context, size2)), maxLength1,
                text.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId1)), 0, maxLength1,
                SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId2)), maxLength1,
                text.length(), SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * Every character of result equal to any entry of modeChars is a target and gets size
     * targetFlag and color colorRed. The runs before, between and after targets get defaultFlag
     * and whiteColor, plus bold when showFirstColorFont is set. Null or empty result leaves
     * tv_profit untouched. A character repeated in modeChars records the same index twice, and the
     * next between-run then starts after it ends, which setSpan rejects with an exception.
     */
    public static void spanText(Context context, String result, char[] modeChars,
                                int defaultFlag,
                                int targetFlag,
                                int whiteColor,
                                int colorRed,
                                boolean showFirstColorFont, // 是否将非目标字符设为粗体
                                TextView tv_profit) {
        List<Integer> profitFlag = new ArrayList<>();
        final int numberColor = context.getResources().getColor(colorRed);
        final int defultColor = context.getResources().getColor(whiteColor);
        // 获取目标字符下标
        if (!TextUtils.isEmpty(result)) {
            // The outer loop walks result left to right, so the indices in profitFlag are in
            // ascending order, and the later loop relies on that to form each between-run
            // [previous+1, current).
            for (int i = 0; i < result.length(); i++) {
                for (int j = 0; j < modeChars.length; j++) {
                    if (result.charAt(i) == modeChars[j]) {
                        profitFlag.add(i);
                    }
                }
            }

            Spannable span = new SpannableString(result);
            if (profitFlag.size() > 0) {
                for (int i = 0; i < profitFlag.size(); i++) {
                    // The first target styles the leading run [0, first) and itself. If the first
                    // target sits at index 0, the leading run is empty. For example, "ab1c2" with
                    // {'1','2'} gives [2, 4], so here [0,2) is plain and [2,3) is target.
                    if (i == 0) {
                        span.setSpan(
                                new AbsoluteSizeSpan(
                                        (int) GlobalTools.sp2px(context, defaultFlag)),
                                0,
                                profitFlag.get(i), SPAN_EXCLUSIVE_INCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(defultColor),
                                0,
                                profitFlag.get(i),
                                SPAN_EXCLUSIVE_INCLUSIVE);

                        if (showFirstColorFont) {
                            span.setSpan(new StyleSpan(Typeface.BOLD),
                                    0,
                                    profitFlag.get(i),
                                    SPAN_EXCLUSIVE_INCLUSIVE);
                        }


                        span.setSpan(
                                new AbsoluteSizeSpan((int) GlobalTools.sp2px(context, targetFlag)),
                                profitFlag.get(i),
                                profitFlag.get(i) + 1,
                                SPAN_EXCLUSIVE_INCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(numberColor),
                                profitFlag.get(i),
                                profitFlag.get(i) + 1,
                                SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    if (i > 0 || i == profitFlag.size() - 1) {
                        // Each later match styles the run between the previous match and itself,
                        // and itself; the last match also styles the run after itself.
                        if (i > 0) {
                            // Continuing the example, i = 1 styles [3,4) as plain and [4,5) as
                            // target.
                            span.setSpan(
                                    new AbsoluteSizeSpan(
                                            (int) GlobalTools.sp2px(context, defaultFlag)),
                                    profitFlag.get(i - 1) + 1,
                                    profitFlag.get(i), SPAN_EXCLUSIVE_INCLUSIVE);
                            span.setSpan(new ForegroundColorSpan(defultColor),
                                    profitFlag.get(i - 1) + 1,
                                    profitFlag.get(i),
                                    SPAN_EXCLUSIVE_INCLUSIVE);

                            if (showFirstColorFont) {
                                span.setSpan(new StyleSpan(Typeface.BOLD),
                                        profitFlag.get(i - 1) + 1,
                                        profitFlag.get(i),
                                        SPAN_EXCLUSIVE_INCLUSIVE);
                            }


                            span.setSpan(
                                    new AbsoluteSizeSpan(
                                            (int) GlobalTools.sp2px(context, targetFlag)),
                                    profitFlag.get(i),
                                    profitFlag.get(i) + 1,
                                    SPAN_EXCLUSIVE_INCLUSIVE);

                            span.setSpan(new ForegroundColorSpan(numberColor),
                                    profitFlag.get(i),
                                    profitFlag.get(i) + 1,
                                    SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        // For the last target, a following tail [target+1, length) gets the plain
                        // style. If the target is the final character, as index 4 in "ab1c2" is,
                        // there is no tail, and its target spans are simply set once more over the
                        // same single character.
                        if (i == profitFlag.size() - 1) {
                            int last = result.length();
                            if (profitFlag.get(i) + 1 >= result.length()) {
                                span.setSpan(
                                        new AbsoluteSizeSpan(
                                                (int) GlobalTools.sp2px(context, targetFlag)),
                                        profitFlag.get(i),
                                        profitFlag.get(i) + 1, SPAN_EXCLUSIVE_INCLUSIVE);

                                span.setSpan(new ForegroundColorSpan(numberColor),
                                        profitFlag.get(i),
                                        profitFlag.get(i) + 1,
                                        SPAN_EXCLUSIVE_INCLUSIVE);
                            } else {

                                span.setSpan(
                                        new AbsoluteSizeSpan(
                                                (int) GlobalTools.sp2px(context, defaultFlag)),
                                        profitFlag.get(i) + 1,
                                        last, SPAN_EXCLUSIVE_INCLUSIVE);
                                span.setSpan(new ForegroundColorSpan(defultColor),
                                        profitFlag.get(i) + 1,
                                        last,
                                        SPAN_EXCLUSIVE_INCLUSIVE);

                                if (showFirstColorFont) {
                                    span.setSpan(new StyleSpan(Typeface.BOLD),
                                            profitFlag.get(i) + 1,
                                            last,
                                            SPAN_EXCLUSIVE_INCLUSIVE);
                                }

                            }
                        }
                    }
                }
                tv_profit.setText(span);
            } else {
                // With no targets, the whole text takes the target size and color, and no bold
                // span is added.
                span.setSpan(
                        new AbsoluteSizeSpan((int) GlobalTools.sp2px(context, targetFlag)),
                        0,
                        result.length(), SPAN_EXCLUSIVE_INCLUSIVE);
                span.setSpan(new ForegroundColorSpan(numberColor),
                        0,
                        result.length(),
                        SPAN_EXCLUSIVE_INCLUSIVE);
                tv_profit.setText(span);
            }
        }
    }

    /**
     * 范围内
     *
     * @param context
     * @param text      文本
     * @param minLength 最小
     * @param maxLength 最大
     * @param size1     范围内大小
     * @param size2     整体大小
     * @param colorId1  范围内颜色值
     * @param colorId2  整体颜色值
     * @param textView
     */
    public static void spanText(Context context, String text, int minLength, int maxLength,
                                int size1, int size2, int colorId1, int colorId2, TextView textView) {
        // The whole-text spans are set first and the [minLength, maxLength) spans afterwards, so
        // that range carries both. Unlike the other overloads, colorId1 and colorId2 go straight
        // into ForegroundColorSpan, so callers must pass color values, not resource ids.
        Spannable span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan((int) GlobalTools.sp2px(context, size2)), 0, text.length(),
                SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan((int) GlobalTools.sp2px(context, size1)), minLength,
                maxLength, SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(colorId2), 0,
                text.length(), SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(colorId1), minLength,
                maxLength, SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(span);
    }

    /**
     * Same split at maxLength1 as the first overload, with an optional bold span over the prefix
     * only.
     */
    public static void spanText(Context context, String text, int maxLength1, int size1,
                                int size2, int colorId1, int colorId2, TextView textView, boolean isSetTextBold) {
        Spannable span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan((int) GlobalTools.sp2px(context, size1)), 0, maxLength1,
                SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置粗体
        if (isSetTextBold)
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, maxLength1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置粗体
        span.setSpan(new AbsoluteSizeSpan((int) GlobalTools.sp2px(context, size2)), maxLength1,
                text.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId1)), 0, maxLength1,
                SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId2)), maxLength1,
                text.length(), SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(span);
    }

    /**
     * Returns the same spans as the bold-capable spanText, including the optional bold prefix,
     * instead of setting them on a view.
     */
    public static Spannable getSpan(Context context, String text, int maxLength1, int size1,
                                    int size2, int colorId1, int colorId2, boolean isSetTextBold) {
        Spannable span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan((int) GlobalTools.sp2px(context, size1)), 0, maxLength1,
                SPAN_EXCLUSIVE_EXCLUSIVE);

        if (isSetTextBold)
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, maxLength1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置粗体


        span.setSpan(new AbsoluteSizeSpan((int) GlobalTools.sp2px(context, size2)), maxLength1,
                text.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId1)), 0, maxLength1,
                SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId2)), maxLength1,
                text.length(), SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }

    //校验手机号的合法性
    public static boolean isPhoneNumberFormat(String phonenumber) {
        // matches() requires the whole input: an optional leading 0, a three-digit prefix from the
        // listed ranges, then exactly eight digits, so 11 digits, or 12 with the leading 0.
        String regEx = "^0?(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[57])[0-9]{8}$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(phonenumber);
        return matcher.matches();
    }

    //string类型
    public static boolean isInteger(String value) {
        // Only the text after the first dot is checked. Any non-empty text without a dot, even
        // "abc", returns true; "3.00" and "3." return true, and "3.01" returns false.
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        final int indexOf = value.indexOf(".");
        if (indexOf < 0) {
            return true;
        } else {
            for (int i = indexOf + 1; i < value.length(); i++) {
                if (value.charAt(i) != '0') {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 隐藏用户手机号
     *
     * @param phone
     * @return
     */
    public static String phoneHidden(String phone) {
        // Characters at indices 3 to 6 become '*', so "12345678901" gives "123****8901". Shorter
        // input is masked only as far as it reaches ("12345" gives "123**"), and null or empty
        // gives "".
        StringBuilder builder = new StringBuilder("");
        if (!TextUtils.isEmpty(phone)) {
            for (int i = 0; i < phone.length(); i++) {
                if (i > 2 && i < 7) {
                    builder.append("*");
                } else {
                    builder.append(phone.charAt(i));
                }
            }
        }
        return builder.toString();
    }

    public static String holdTwoDecimal(double d) {
        // The '#' before the dot allows zero integer digits, so 0.5 prints as ".50". Rounding is
        // DecimalFormat's default HALF_EVEN.
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(d);//保留两位小数
    }


    public static String formatLendDetailUrl(String url, String orderId, String subject, String OrderType) {
        StringBuilder builder = new StringBuilder("");
        // With null or empty url the result is "" whatever the other arguments are. Values are
        // concatenated without URL encoding, so a null orderId appears as "null". The separator is
        // '?' only when url has none yet, otherwise '&'.
        if (!TextUtils.isEmpty(url)) {
            builder.append(url);
            if (!url.contains("?")) {
                builder.append("?orderid=" + orderId + "&status=" + subject + "&split=" + OrderType);
            } else {
                builder.append("&orderid=" + orderId + "&status=" + subject + "&split=" + OrderType);
            }

        }
        return builder.toString();
    }

    /*
    ****************************************************************************************
    *****************************
    ****************** 银行卡号
    *****************************
    ****************************************************************************************
    */
    public static String bankCard(String bankCard) {
        // Only lengths 16 and 19 produce masked output; for any other length neither branch
        // appends anything, so the result is "".
        if (TextUtils.isEmpty(bankCard)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < bankCard.length(); index++) {
            if (bankCard.length() == 16) {
                // For 16 digits, the first 12 become '*' in groups of four, each group preceded by
                // two spaces, and two more spaces follow the twelfth. This gives "  ****  ****
                // ****  " plus the last four digits.
                if (index < (bankCard.length() - 4)) {
                    if (index % 4 == 0) {
                        builder.append("  ");
                    }
                    builder.append("*");
                    if (index == (bankCard.length() - 5)) {
                        builder.append("  ");
                    }
                } else {
                    builder.append(bankCard.charAt(index));
                }
            } else if (bankCard.length() == 19) {
                // For 19 digits, the first 16 become '*' with one space before each group of four
                // and one after the sixteenth, followed by the last three digits, so the result is
                // " **** **** **** **** " plus those three.
                if (index < (bankCard.length() - 3)) {
                    if (index % 4 == 0) {
                        builder.append(" ");
                    }
                    builder.append("*");
                    if (index == (bankCard.length() - 4)) {
                        builder.append(" ");
                    }
                } else {
                    builder.append(bankCard.charAt(index));
                }
            }

        }
        return builder.toString();
    }


    public static String encodePwd(String pwd) {
        StringBuilder builder = new StringBuilder("");
        try {
            // Base64.DEFAULT wraps long output and ends it with a newline, so the result carries a
            // trailing '\n'. A null pwd throws NullPointerException here.
            final String encodeToString = Base64.encodeToString(pwd.getBytes("utf-8"), Base64.DEFAULT);
            builder.append(encodeToString);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the builder stays empty and "" is returned.
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static String checkNull(String param) {
        // Only null is replaced; the literal "null" is kept, unlike getString and isNull.
        if (param == null) {
            return "";
        }
        return param;
    }

}
