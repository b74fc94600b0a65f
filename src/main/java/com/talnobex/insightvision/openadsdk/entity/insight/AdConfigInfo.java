/*
 * Carries per-ad behaviour settings: several integer type codes, one string code and a nested
 * AdInteractInfo. Each is bound to its JSON key with JsonField on the field, the getter and the
 * setter. The codes are stored as received, and this class neither checks their ranges nor gives
 * them meaning. Two fields have initial values, which a freshly constructed instance keeps until
 * their setters run.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import ad.insight.mapper.JsonField;

public class AdConfigInfo implements BaseInfo {

    /**
     * 回调时机
     */
    @JsonField(name = "rccbs_type")
    public int callbackType;
    /**
     * 点击跳转方式
     */
    @JsonField(name = "ajdcs_type")
    public int jumpType;
    @JsonField(name = "dp_cfj_type")
    public int cfjType;
    @JsonField(name = "dfajh_type")
    public int shakeDowngradeH5;
    @JsonField(name = "tjd_type")
    public int touchJumpType;
    /**
     * This is the only string-typed code here, so it starts null, while the int codes start at 0.
     */
    @JsonField(name = "tjd_w_type")
    public String tjdWType;

    /**
     * A nested object that is null until set, so callers of getInteract must handle null.
     */
    @JsonField(name = "interact")
    public AdInteractInfo interact;
    /**
     * Starts at 1 rather than Java's default of 0, so a new instance reports 1 until
     * setAjdcsCbType is called.
     */
    @JsonField(name = "ajdcs_cb_type")
    public int ajdcsCbType = 1;
    /**
     * Set explicitly to 0, which is the same as Java's default for an int field.
     */
    @JsonField(name = "tjd_cb_type")
    public int touchJumpCallbackType = 0;

    public AdConfigInfo() {
    }

    @JsonField(name = "ajdcs_cb_type")
    public int getAjdcsCbType() {
        return ajdcsCbType;
    }

    @JsonField(name = "rccbs_type")
    public int getCallbackType() {
        return callbackType;
    }

    @JsonField(name = "dp_cfj_type")
    public int getCfjType() {
        return cfjType;
    }

    @JsonField(name = "interact")
    public AdInteractInfo getInteract() {
        return interact;
    }

    @JsonField(name = "ajdcs_type")
    public int getJumpType() {
        return jumpType;
    }

    /**
     * The blank line that follows does not detach this annotation; it still applies to
     * getShakeDowngradeH5.
     */
    @JsonField(name = "dfajh_type")

    public int getShakeDowngradeH5() {
        return shakeDowngradeH5;
    }

    @JsonField(name = "tjd_w_type")
    public String getTjdWType() {
        return tjdWType;
    }

    @JsonField(name = "tjd_cb_type")
    public int getTouchJumpCallbackType() {
        return touchJumpCallbackType;
    }

    @JsonField(name = "tjd_type")
    public int getTouchJumpType() {
        return touchJumpType;
    }

    @JsonField(name = "ajdcs_cb_type")
    public void setAjdcsCbType(int ajdcsCbType) {
        this.ajdcsCbType = ajdcsCbType;
    }

    @JsonField(name = "rccbs_type")
    public void setCallbackType(int callbackType) {
        this.callbackType = callbackType;
    }

    @JsonField(name = "dp_cfj_type")
    public void setCfjType(int cfjType) {
        this.cfjType = cfjType;
    }

    @JsonField(name = "interact")
    public void setInteract(AdInteractInfo interact) {
        this.interact = interact;
    }

    @JsonField(name = "ajdcs_type")
    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    @JsonField(name = "dfajh_type")
    public void setShakeDowngradeH5(int shakeDowngradeH5) {
        this.shakeDowngradeH5 = shakeDowngradeH5;
    }

    @JsonField(name = "tjd_w_type")
    public void setTjdWType(String tjdWType) {
        this.tjdWType = tjdWType;
    }

    @JsonField(name = "tjd_cb_type")
    public void setTouchJumpCallbackType(int touchJumpCallbackType) {
        this.touchJumpCallbackType = touchJumpCallbackType;
    }
    @JsonField(name = "tjd_type")
    public void setTouchJumpType(int touchJumpType) {
        this.touchJumpType = touchJumpType;
    }
}
