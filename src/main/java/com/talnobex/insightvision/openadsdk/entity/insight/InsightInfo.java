/*
 * Holds the outermost object of this model: a list of BidInfo, code and msg strings, a request id
 * and a success flag. Each BidInfo holds AdInfo objects, and each AdInfo holds its nested layout,
 * logo, video and other objects. Every field shares one @FieldName key with its getter and setter.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import mapper.FieldName;

import java.util.List;

public class InsightInfo implements BaseInfo {

    @FieldName(name = "bid")
    public List<BidInfo> bidInfoList;

    @FieldName(name = "code")
    public String code;

    @FieldName(name = "msg")
    public String msg;

    /**
     * Named reqId in Java but keyed id, the same key that BidInfo and AdInfo use for their own
     * ids.
     */
    @FieldName(name = "id")
    public String reqId;

    /**
     * A primitive boolean, so it reads false until set; nothing in this class ties it to code or
     * msg.
     */
    @FieldName(name = "success")
    public boolean success;

    @FieldName(name = "bid")
    public List<BidInfo> getBidInfoList() {
        return bidInfoList;
    }

    @FieldName(name = "bid")
    public void setBidInfoList(List<BidInfo> bidInfoList) {
        this.bidInfoList = bidInfoList;
    }

    @FieldName(name = "code")
    public String getCode() {
        return code;
    }

    @FieldName(name = "code")
    public void setCode(String code) {
        this.code = code;
    }

    @FieldName(name = "msg")
    public String getMsg() {
        return msg;
    }

    @FieldName(name = "msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @FieldName(name = "id")
    public String getReqId() {
        return reqId;
    }

    @FieldName(name = "id")
    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    @FieldName(name = "success")
    public boolean isSuccess() {
        return success;
    }

    @FieldName(name = "success")
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
