/*
 * Holds the object stored in AdLayoutInfo's interact field: four strings, each field sharing one
 * @FieldName key with its getter and setter.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import mapper.FieldName;

public class AdInteractInfo implements BaseInfo {

    /**
     * Its key afexs_type shares nothing with the Java name, so search for the key string when
     * tracing where this value is set or read.
     */
    @FieldName(name = "afexs_type")
    public String firstSensitivity;

    @FieldName(name = "sensitivity")
    public String sensitivity;

    @FieldName(name = "shake")
    public String shake;

    /**
     * The only field here with an m prefix; its accessors are getTwoWayShake and setTwoWayShake.
     * Like the other three, it is a String and is null until set.
     */
    @FieldName(name = "twoWayShake")
    public String mTwoWayShake;

    @FieldName(name = "afexs_type")
    public String getFirstSensitivity() {
        return firstSensitivity;
    }

    @FieldName(name = "afexs_type")
    public void setFirstSensitivity(String firstSensitivity) {
        this.firstSensitivity = firstSensitivity;
    }

    @FieldName(name = "sensitivity")
    public String getSensitivity() {
        return sensitivity;
    }

    @FieldName(name = "sensitivity")
    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    @FieldName(name = "shake")
    public String getShake() {
        return shake;
    }

    @FieldName(name = "shake")
    public void setShake(String shake) {
        this.shake = shake;
    }

    @FieldName(name = "twoWayShake")
    public String getTwoWayShake() {
        return mTwoWayShake;
    }

    @FieldName(name = "twoWayShake")
    public void setTwoWayShake(String twoWayShake) {
        mTwoWayShake = twoWayShake;
    }
}
