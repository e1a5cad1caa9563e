/*
 * Automation strategy record with code constants and helpers that turn its fields into display
 * values. The string constants are the codes stored in triggerType, isCommonly and status, and
 * STRATEGY_ENABLE and STRATEGY_DISABLE are the numeric isEnable values. getStrategyIcon and
 * getHomeIcon first match name against localized preset-strategy strings, and only getStrategyIcon
 * then falls back to triggerType. The static getIcon and getTriggerTypeName work on a passed-in
 * value rather than on instance state, and clone gives a shallow field-by-field copy.
 */
package com.oblatix.app.entity.vo;

import android.text.TextUtils;

import com.oblatix.shome.R;

import app.common.StringUtils;

import java.io.Serializable;

public class Strategy implements Cloneable, Serializable {
    /**
     * These are the triggerType codes. Any other value, null included, is treated as manual by
     * getStrategyIcon and getTriggerTypeName.
     */
    public static final String TRIGGER_TYPE_AUTO = "1";
    public static final String TRIGGER_TYPE_CONDITION = "2";
    public static final String TRIGGER_TYPE_MANUAL = "0";

    public static final String STRATEGY_IS_COMMON_FALSE = "0";
    public static final String STRATEGY_IS_COMMON_TRUE = "1";

    public static final String STRATEGY_STATUS_ON = "0";//开
    public static final String STRATEGY_STATUS_OFF = "1";//关

    public static final long STRATEGY_ENABLE =1;
    public static final long STRATEGY_DISABLE =0;

    public Long strategyId;
    public String name;
    public String description;

    public long spaceId;
    public String spaceName;
    /**
     * isCommon compares this with the literal "1", the same text as STRATEGY_IS_COMMON_TRUE. Any
     * other value, null included, reads as not common.
     */
    public String isCommonly;
    public String strategyType;

    public String iconImg;
    /**
     * This numeric switch shares its name with the isEnable() method. Only exactly 1 counts as
     * enabled, so 0 or any other number reads as disabled.
     */
    public long isEnable;
    public String triggerType;
    public Object createTime;
    public Object detail;
    public Object hiddernInTerminal;
    public Object iconUrl;
    public Object isBackup;
    public Object isRepeat;
    public Object parentStrategyId;
    public Object parentStrategyName;
    public Object projectId;
    public Object remark;
    public Object repeatNum;
    public Object rootSpaceId;
    public Object sortNo;
    public String sourceType;
    public Object spaceIdList;
    public Object tagName;
    public Object thirdStrategyId;
    public Object type;
    public Object updateTime;
    public String status;//开关状态
    public Object userId;

    public boolean isCommon(){
        return TextUtils.equals(isCommonly,"1");
    }
    public boolean isEnable(){
        return isEnable==STRATEGY_ENABLE;
    }
    /**
     * Returns a two-element array: index 0 is the icon drawable and index 1 the oval background
     * shape. Preset names are checked before triggerType, so a strategy named like the go-home
     * preset gets the go-home pair even when triggerType is "2". Example: a strategy with a
     * non-preset name and triggerType "1" gets ic_timing on the 008dff oval. With triggerType null
     * it gets ic_manual_white on the 29c3c5 oval.
     */
    public int[] getStrategyIcon(){
        int[] iconArr = new int[2];
        // The name is compared with the localized string-resource text, case-sensitively, so a
        // match depends on the current language and on exact spelling.
        if (TextUtils.equals(name, StringUtils.getString(R.string.strategy_go_home))) {
            iconArr[0] = R.drawable.ic_go_home_white;
            iconArr[1] = R.drawable.shape_oval_ffa447;
        } else if (TextUtils.equals(name, StringUtils.getString(R.string.strategy_leave_home))) {
            iconArr[0] = R.drawable.ic_leave_home_white;
            iconArr[1] = R.drawable.shape_oval_008dff;
        } else if (TextUtils.equals(name, StringUtils.getString(R.string.strategy_get_up))) {
            iconArr[0] = R.drawable.ic_get_up_white;
            iconArr[1] = R.drawable.shape_oval_ffa447;
        } else if (TextUtils.equals(name, StringUtils.getString(R.string.strategy_sleep))) {
            iconArr[0] = R.drawable.ic_sleep_white;
            iconArr[1] = R.drawable.shape_oval_5b5ad4;
        } else if (TextUtils.equals(triggerType, TRIGGER_TYPE_AUTO)) {
            iconArr[0] = R.drawable.ic_timing;
            iconArr[1] = R.drawable.shape_oval_008dff;
        } else if (TextUtils.equals(triggerType, TRIGGER_TYPE_CONDITION)) {
            iconArr[0] = R.drawable.ic_sensor_trigger;
            iconArr[1] = R.drawable.shape_oval_ffa447;
        } else {
            iconArr[0] = R.drawable.ic_manual_white;
            iconArr[1] = R.drawable.shape_oval_29c3c5;
        }
        return iconArr;
    }

    /**
     * Uses the same preset-name checks as getStrategyIcon but returns a single colour icon and
     * ignores triggerType. Any non-preset strategy, timed or sensor-triggered, gets
     * ic_manual_color.
     */
    public int getHomeIcon() {
        if (TextUtils.equals(name, StringUtils.getString(R.string.strategy_go_home))) {
            return R.drawable.ic_go_home_color;
        } else if (TextUtils.equals(name, StringUtils.getString(R.string.strategy_leave_home))) {
            return R.drawable.ic_leave_home_color;
        } else if (TextUtils.equals(name, StringUtils.getString(R.string.strategy_get_up))) {
            return R.drawable.ic_get_up_color;
        } else if (TextUtils.equals(name, StringUtils.getString(R.string.strategy_sleep))) {
            return R.drawable.ic_sleep_color;
        } else {
            return R.drawable.ic_manual_color;
        }
    }

    /**
     * Static method that matches a scene name against a different set of resources (go_home,
     * leave_home, all_on, all_off) than the strategy_* ones above. A name that matches a preset
     * there can still fall through to ic_scene here.
     */
    public static int getIcon(String sceneName) {
        if (TextUtils.equals(sceneName, StringUtils.getString(R.string.go_home))) {
            return R.drawable.ic_scene_backhome;
        } else if (TextUtils.equals(sceneName, StringUtils.getString(R.string.leave_home))) {
            return R.drawable.ic_scene_leavehome;
        } else if (TextUtils.equals(sceneName, StringUtils.getString(R.string.all_on))) {
            return R.drawable.ic_scene_allon;
        } else if (TextUtils.equals(sceneName, StringUtils.getString(R.string.all_off))) {
            return R.drawable.ic_scene_alloff;
        } else {
            return R.drawable.ic_scene;
        }
    }
    /**
     * Returns a Chinese label: "1" gives the automatic label and "2" the condition-triggered
     * label. Every other value, null included, gives the manual label.
     */
    public static String getTriggerTypeName(String triggerType){
        String triggerTypeStr ;
        if (TextUtils.equals(triggerType, Strategy.TRIGGER_TYPE_AUTO)) {
            triggerTypeStr = "自动";
        } else if (TextUtils.equals(triggerType, Strategy.TRIGGER_TYPE_CONDITION)) {
            triggerTypeStr = "条件触发";
        } else {
            triggerTypeStr = "手动";
        }
        return triggerTypeStr;
    }

    /**
     * Object.clone copies the fields one by one, so the copy shares the Object-typed values such
     * as detail and spaceIdList with the original. Reassigning a field on the copy leaves the
     * original alone, but changing a shared object shows up in both.
     */
    @Override
    public Object clone() {
        Strategy o = null;
        try {
            o = (Strategy) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
