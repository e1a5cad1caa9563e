/*
 * Text helpers: span builders that restyle or link every regex match in a string, a phone mask, an
 * MD5 hex digest, resource string lookups through AppContext.context, input checks by trimmed
 * length or pattern, and number parsing that falls back to a default.
 */
package app.common;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * highlight is compiled as a regular expression, so characters like '.' or '+' act as pattern
     * syntax. Each match gets a TextSizeSpan drawn at textSize pixels.
     */
    public static SpannableStringBuilder highlight(String string, String highlight, int textSize) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);
        Matcher matcher = Pattern.compile(highlight).matcher(stringBuilder);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            stringBuilder.setSpan(new TextSizeSpan(textSize), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

    /**
     * Specs are applied in order over the same unchanged text, each spec's text compiled as a
     * regular expression. Every match gets its own ClickableSpan, and spans from earlier specs
     * stay in place.
     */
    public static SpannableStringBuilder linkify(String text, LinkSpec... spec) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        if (spec.length > 0) {
            for (final LinkSpec _spec : spec) {
                String target = _spec.text;
                final int color = _spec.color;
                final View.OnClickListener clicker = _spec.listener;
                Matcher matcher = Pattern.compile(target).matcher(stringBuilder);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    stringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            // A spec with no listener still gets a span that draws as a link but
                            // ignores clicks.
                            if (clicker != null) {
                                clicker.onClick(v);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // A color of 0 keeps the paint's link color. The underline and any
                            // shadow are removed.
                            ds.setColor(color == 0 ? ds.linkColor : color);
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return stringBuilder;
    }

    /**
     * Replaces the middle four digits of every 11-digit run, so 13800001111 becomes 138****1111.
     * Input with no such run comes back unchanged, and null or empty input gives an empty string.
     */
    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        Pattern pattern = Pattern.compile("(\\d{3})\\d{4}(\\d{4})");
        Matcher matcher = pattern.matcher(phone);
        return matcher.replaceAll("$1****$2");
    }

    /**
     * Returns the hex MD5 of the string's bytes in the platform default charset. Null or empty
     * input, and a missing MD5 algorithm, both return the fallback literal held in tmp.
     */
    public static String md5(String pwd) {
        if (pwd == null || pwd.length() <= 0) {
            return "md5o";
        }
        String tmp = "md5o";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(pwd.getBytes());
            byte[] pwdDigest = md5.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < pwdDigest.length; i++) {
                // Java bytes are signed, so negatives are shifted into 0..255; -1 becomes 255 and
                // prints as ff.
                int a = pwdDigest[i];
                if (a < 0) {
                    a += 256;
                }
                // Values below 16 get a leading zero so each byte takes two hex digits; 10 becomes
                // 0a.
                if (a < 16) {
                    md5StrBuff.append("0");
                }
                md5StrBuff.append(Integer.toHexString(a));
            }
            tmp = md5StrBuff.toString();
            // 16 digest bytes at two digits each give exactly 32 characters, so this keeps the
            // whole string.
            tmp = tmp.substring(0, 32);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    @SuppressLint("ResourceType")
    public static String getString(int id) {
        return AppContext.context.getString(id);
    }

    /**
     * The resource string is used as a format pattern, filled in with formatArgs.
     */
    public static String getFormattedString(int id, Object... formatArgs) {
        return AppContext.context.getString(id, formatArgs);
    }


    /**
     * The trimmed length must be 2 to 20 inclusive, and null fails.
     */
    public static boolean isValidName(String name) {
        return name != null && name.trim().length() >= 2 && name.trim().length() <= 20;
    }

    /**
     * Null becomes empty and fails. Surrounding spaces are trimmed, then the value must be exactly
     * 11 digits: 1, then a digit from 3 to 9, then nine digits. So 13800001111 passes and
     * 12800001111 fails.
     */
    public static boolean isValidPhone(String phone) {
        phone = phone == null ? "" : phone.trim();
        return Pattern.matches("^1[3456789]{1}[0-9]{9}$", phone);
    }

    /**
     * Null fails and empty passes. The limit is 15 characters after trimming.
     */
    public static boolean isShortText(String str) {
        return str != null && str.trim().length() <= 15;
    }

    /**
     * Same rule as isShortText.
     */
    public static boolean isShortName(String str) {
        return str != null && str.trim().length() <= 15;
    }

    /**
     * Strings are parsed, and empty or unparsable text gives defVal. Integer, Double and Float are
     * widened. Any other type, including Long and null, gives defVal.
     */
    public static double toDouble(Object val, double defVal) {
        if (val instanceof String) {
            String valString = (String) val;
            if (TextUtils.isEmpty(valString)) {
                return defVal;
            }
            try {
                return Double.parseDouble(valString);
            } catch (Exception e) {
                return defVal;
            }
        } else if (val instanceof Integer) {
            return (double) (Integer) val;
        } else if (val instanceof Double) {
            return (Double) val;
        } else if (val instanceof Float) {
            return (Float) val;
        } else {
            return defVal;
        }
    }

    public static double parseDouble(String str, double defVal) {
        if (TextUtils.isEmpty(str)) {
            return defVal;
        }
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * Decimal text such as 12.5 and values outside the int range throw NumberFormatException, so
     * both return defVal.
     */
    public static int parseInt(String str, int defVal) {
        if (TextUtils.isEmpty(str)) {
            return defVal;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * text is used as a regular expression by linkify, color 0 means the paint's link color, and
     * listener may be null.
     */
    public static class LinkSpec {
        public String text;
        public int color;
        public View.OnClickListener listener;
    }
}
