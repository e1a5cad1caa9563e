/*
 * Holds label text and color, each set either directly or as a resource id, and resolves them only
 * when the getters are called. The setters just store values and never resolve anything.
 */
package com.oblatix.app.entity.pojo;

import androidx.appcompat.widget.g_2;

import com.oblatix.shome.R;

import app.common.StringUtils;

public class TextStyle {
    private String text;
    private int textRes;
    private int textColor;
    private int textColorRes;

    /**
     * A non-null string from setText(String) wins over the resource id; otherwise textRes is
     * resolved, and any exception during that lookup yields an empty string.
     */
    public String getText() {
        if (text != null)
            return text;
        try {
            return StringUtils.getString(textRes);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A direct color of 0 counts as unset and falls through to textColorRes; if resolving that
     * fails, the transparent color resource is used instead.
     */
    public int getTextColor() {
        if (textColor != 0)
            return textColor;
        try {
            return g_2.m(textColorRes);
        } catch (Exception e) {
            return g_2.m(R.color.transparent);
        }
    }

    public void setText(int textRes) {
        this.textRes = textRes;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public void setText(String text) {
        this.text = text;
    }
}
