/*
 * Holds the settings object kept in AdInfo's layout field: several int type codes, strings for
 * rendering, reward, orientation, show time, slot type and voice control, and one nested
 * AdInteractInfo. Every field carries a @FieldName key. Apart from renderingTemplateIdSingle, each
 * getter and setter carries the same key as its field. Two int fields have initializers:
 * ajdcsCbType starts at 1 and touchJumpCallbackType at 0. As a result, a freshly built object
 * reports 1 for ajdcs_cb_type and 0 for every other int.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import mapper.FieldName;

public class AdLayoutInfo implements BaseInfo {

    /**
     * The int codes here hold whatever number is set, with no range check. An unset code reads 0,
     * which cannot be told apart from a code that was set to 0.
     */
    @FieldName(name = "ajdcs_type")
    public int jumpType;

    @FieldName(name = "rccbs_type")
    public int callbackType;

    /**
     * Key dfajh_type has no visible link to the Java name, so trace it by the key string.
     */
    @FieldName(name = "dfajh_type")
    public int shakeDowngradeH5;

    @FieldName(name = "disable_repeat_exp")
    public int disableRepeatExp;

    /**
     * The field is named renderCategory, but its key, and that of its accessors, is
     * renderStrategy.
     */
    @FieldName(name = "renderStrategy")
    public String renderCategory;

    @FieldName(name = "renderType")
    public String renderType;

    /**
     * An int, unlike showTime, which is a String; nothing in this class fixes a unit for either.
     */
    @FieldName(name = "rewardedAchieveTime")
    public int rewardedAchieveTime;

    @FieldName(name = "rewardValidType")
    public String rewardValidType;

    @FieldName(name = "screenOrientation")
    public String screenOrientation;

    @FieldName(name = "showTime")
    public String showTime;

    @FieldName(name = "slotType")
    public String slotType; // 广告形式

    @FieldName(name = "tjd_type")
    public int touchJumpType;

    /**
     * Initialized to 0, the same value Java gives an int field by default, so the initializer
     * changes nothing at construction.
     */
    @FieldName(name = "tjd_cb_type")
    public int touchJumpCallbackType = 0;

    /**
     * Its key follows the tjd_ pattern of the two int codes above, yet this one is a String and is
     * null until set.
     */
    @FieldName(name = "tjd_w_type")
    public String tjdWType;

    @FieldName(name = "voiceControl")
    public String voiceControl;

    /**
     * The field carries its key, but its getter and setter carry none, unlike every other accessor
     * pair in this class.
     */
    @FieldName(name = "renderingTemplateIdSingle")
    public String renderingTemplateIdSingle;

    @FieldName(name = "dp_cfj_type")
    public int cfjType;

    /**
     * Null until set. getInteract returns the same AdInteractInfo object, so edits made to it
     * change this layout's settings.
     */
    @FieldName(name = "interact")
    public AdInteractInfo interact; // 交互方式

    /**
     * Starts at 1, so an object that never had this key set reports 1, while jumpType under
     * ajdcs_type reports 0. Changing this initializer changes that default for every new instance.
     */
    @FieldName(name = "ajdcs_cb_type")
    public int ajdcsCbType = 1;

    @FieldName(name = "ajdcs_cb_type")
    public int getAjdcsCbType() {
        return ajdcsCbType;
    }

    @FieldName(name = "ajdcs_cb_type")
    public void setAjdcsCbType(int ajdcsCbType) {
        this.ajdcsCbType = ajdcsCbType;
    }

    @FieldName(name = "ajdcs_type")
    public int getJumpType() {
        return jumpType;
    }

    @FieldName(name = "ajdcs_type")
    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    @FieldName(name = "rccbs_type")
    public int getCallbackType() {
        return callbackType;
    }

    @FieldName(name = "rccbs_type")
    public void setCallbackType(int callbackType) {
        this.callbackType = callbackType;
    }

    @FieldName(name = "dfajh_type")
    public int getShakeDowngradeH5() {
        return shakeDowngradeH5;
    }

    @FieldName(name = "dfajh_type")
    public void setShakeDowngradeH5(int shakeDowngradeH5) {
        this.shakeDowngradeH5 = shakeDowngradeH5;
    }

    @FieldName(name = "disable_repeat_exp")
    public int getDisableRepeatExp() {
        return disableRepeatExp;
    }

    @FieldName(name = "disable_repeat_exp")
    public void setDisableRepeatExp(int disableRepeatExp) {
        this.disableRepeatExp = disableRepeatExp;
    }

    @FieldName(name = "renderStrategy")
    public String getRenderCategory() {
        return renderCategory;
    }

    @FieldName(name = "renderStrategy")
    public void setRenderCategory(String renderCategory) {
        this.renderCategory = renderCategory;
    }

    @FieldName(name = "renderType")
    public String getRenderType() {
        return renderType;
    }

    @FieldName(name = "renderType")
    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }

    @FieldName(name = "rewardedAchieveTime")
    public int getRewardedAchieveTime() {
        return rewardedAchieveTime;
    }

    @FieldName(name = "rewardedAchieveTime")
    public void setRewardedAchieveTime(int rewardedAchieveTime) {
        this.rewardedAchieveTime = rewardedAchieveTime;
    }

    @FieldName(name = "rewardValidType")
    public String getRewardValidType() {
        return rewardValidType;
    }

    @FieldName(name = "rewardValidType")
    public void setRewardValidType(String rewardValidType) {
        this.rewardValidType = rewardValidType;
    }

    @FieldName(name = "screenOrientation")
    public String getScreenOrientation() {
        return screenOrientation;
    }

    @FieldName(name = "screenOrientation")
    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    @FieldName(name = "showTime")
    public String getShowTime() {
        return showTime;
    }

    @FieldName(name = "showTime")
    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    @FieldName(name = "slotType")
    public String getSlotType() {
        return slotType;
    }

    @FieldName(name = "slotType")
    public void setSlotType(String slotType) {
        this.slotType = slotType;
    }

    @FieldName(name = "tjd_type")
    public int getTouchJumpType() {
        return touchJumpType;
    }

    @FieldName(name = "tjd_type")
    public void setTouchJumpType(int touchJumpType) {
        this.touchJumpType = touchJumpType;
    }

    @FieldName(name = "tjd_cb_type")
    public int getTouchJumpCallbackType() {
        return touchJumpCallbackType;
    }

    @FieldName(name = "tjd_cb_type")
    public void setTouchJumpCallbackType(int touchJumpCallbackType) {
        this.touchJumpCallbackType = touchJumpCallbackType;
    }

    @FieldName(name = "tjd_w_type")
    public String getTjdWType() {
        return tjdWType;
    }

    @FieldName(name = "tjd_w_type")
    public void setTjdWType(String tjdWType) {
        this.tjdWType = tjdWType;
    }

    @FieldName(name = "voiceControl")
    public String getVoiceControl() {
        return voiceControl;
    }

    @FieldName(name = "voiceControl")
    public void setVoiceControl(String voiceControl) {
        this.voiceControl = voiceControl;
    }

    @FieldName(name = "dp_cfj_type")
    public int getCfjType() {
        return cfjType;
    }

    @FieldName(name = "dp_cfj_type")
    public void setCfjType(int cfjType) {
        this.cfjType = cfjType;
    }

    public String getRenderingTemplateIdSingle() {
        return renderingTemplateIdSingle;
    }

    public void setRenderingTemplateIdSingle(String renderingTemplateIdSingle) {
        this.renderingTemplateIdSingle = renderingTemplateIdSingle;
    }

    @FieldName(name = "interact")
    public AdInteractInfo getInteract() {
        return interact;
    }

    @FieldName(name = "interact")
    public void setInteract(AdInteractInfo interact) {
        this.interact = interact;
    }
}
