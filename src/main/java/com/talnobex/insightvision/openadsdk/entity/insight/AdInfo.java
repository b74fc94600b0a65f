/*
 * Holds the data for one entry of BidInfo's ad list: plain strings, a price, nested AdApkInfo,
 * AdDspDisplayInfo, AdImageInfo, AdLayoutInfo, AdLogoInfo, AdMiniAppInfo and AdVideoInfo objects,
 * a string-to-string map, nine lists of strings and one list of AdTmInfo. Every field is public
 * and also has a getter and setter. Apart from adConfigInfo, each field and both of its accessors
 * carry the same @FieldName key. That key often differs from the Java name, such as dp for dpLink
 * or slot_id for slotId. Each method only reads or writes its one field, so there is no
 * validation, derived value or required call order.
 */
package com.talnobex.insightvision.openadsdk.entity.insight;

import com.talnobex.insightvision.openadsdk.entity.BaseInfo;

import mapper.FieldName;

import java.util.List;
import java.util.Map;

public class AdInfo implements BaseInfo {

    /**
     * Null until set, like every reference field in this class, since none of them has an
     * initializer.
     */
    @FieldName(name = "apk")
    public AdApkInfo apk;

    @FieldName(name = "crid")
    public String crid;

    /**
     * The annotation holds the key dp, not the Java name. Renaming dpLink leaves the key
     * unchanged, while editing the key string changes which external name this field and its
     * accessors are tied to.
     */
    @FieldName(name = "dp")
    public String dpLink;

    @FieldName(name = "ldp")
    public String ldpUrl; // 目标页面链接

    @FieldName(name = "dspDisplay")
    public AdDspDisplayInfo dspDisplay;

    /**
     * getExt returns this same map object rather than a copy, so entries added or removed through
     * it change this AdInfo.
     */
    @FieldName(name = "ext")
    public Map<String, String> ext;

    /**
     * Keyed id, the same key that BidInfo.id and InsightInfo.reqId use; each is a separate string
     * held in its own object.
     */
    @FieldName(name = "id")
    public String id;

    @FieldName(name = "image")
    public AdImageInfo image;

    /**
     * Nested AdLayoutInfo; a new one reports 1 for its ajdcsCbType and 0 for its other int codes
     * until they are set.
     */
    @FieldName(name = "layout")
    public AdLayoutInfo layout;

    @FieldName(name = "logo")
    public AdLogoInfo logo; // logo

    @FieldName(name = "mini_app")
    public AdMiniAppInfo miniApp;

    @FieldName(name = "pid")
    public String pid;

    /**
     * A primitive double, so an AdInfo whose price was never set reads 0.0 rather than null, and
     * an absent price cannot be told apart from a set price of zero.
     */
    @FieldName(name = "price")
    public double price;

    @FieldName(name = "slot_id")
    public String slotId;

    @FieldName(name = "sub_title")
    public String subTitle; //副标题

    @FieldName(name = "title")
    public String title;

    @FieldName(name = "video")
    public AdVideoInfo video;

    /**
     * First of the string lists, each under its own short key: csm, dp_sucess, pm, cm, wnm, lnm,
     * dsm, dfm and lEncs. Like ext, each getter hands back the stored list itself, so changes made
     * through it show up here.
     */
    @FieldName(name = "csm")
    public List<String> csmMonitorList;

    @FieldName(name = "dp_sucess")
    public List<String> dpMonitorList; // dplink成功上报

    @FieldName(name = "pm")
    public List<String> pMonitorList;

    @FieldName(name = "cm")
    public List<String> cMonitorList;

    /**
     * The only field here with an m prefix. Its accessors drop the prefix, as getWinMonitorList
     * and setWinMonitorList, and each setter assigns without this. because its parameter name
     * differs; the same holds for mLossMonitorList.
     */
    @FieldName(name = "wnm")
    public List<String> mWinMonitorList; // 竞胜

    @FieldName(name = "lnm")
    public List<String> mLossMonitorList; // 竞败

    @FieldName(name = "dsm")
    public List<String> dStartMonitorList;

    @FieldName(name = "dfm")
    public List<String> dFinishMonitorList;

    /**
     * Written by setlEnc, whose name lacks the final s of getlEncs; both accessors carry the lEncs
     * key.
     */
    @FieldName(name = "lEncs")
    public List<String> lEncs;

    /**
     * The only list here whose elements are objects rather than strings. Each AdTmInfo pairs an
     * int under key t with a string under key url.
     */
    @FieldName(name = "tm")
    public List<AdTmInfo> tMonitorList;

    public AdConfigInfo adConfigInfo;

    public AdConfigInfo getAdConfigInfo() {
        return adConfigInfo;
    }

    public void setAdConfigInfo(AdConfigInfo adConfigInfo) {
        this.adConfigInfo = adConfigInfo;
    }

    @FieldName(name = "apk")
    public AdApkInfo getApk() {
        return apk;
    }

    @FieldName(name = "apk")
    public void setApk(AdApkInfo apk) {
        this.apk = apk;
    }

    @FieldName(name = "crid")
    public String getCrid() {
        return crid;
    }

    @FieldName(name = "crid")
    public void setCrid(String crid) {
        this.crid = crid;
    }

    @FieldName(name = "dp")
    public String getDpLink() {
        return dpLink;
    }

    @FieldName(name = "dp")
    public void setDpLink(String dpLink) {
        this.dpLink = dpLink;
    }

    @FieldName(name = "dspDisplay")
    public AdDspDisplayInfo getDspDisplay() {
        return dspDisplay;
    }

    @FieldName(name = "dspDisplay")
    public void setDspDisplay(AdDspDisplayInfo dspDisplay) {
        this.dspDisplay = dspDisplay;
    }

    @FieldName(name = "ext")
    public Map<String, String> getExt() {
        return ext;
    }

    @FieldName(name = "ext")
    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    @FieldName(name = "id")
    public String getId() {
        return id;
    }

    @FieldName(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @FieldName(name = "image")
    public AdImageInfo getImage() {
        return image;
    }

    @FieldName(name = "image")
    public void setImage(AdImageInfo image) {
        this.image = image;
    }

    @FieldName(name = "layout")
    public AdLayoutInfo getLayout() {
        return layout;
    }

    @FieldName(name = "layout")
    public void setLayout(AdLayoutInfo layout) {
        this.layout = layout;
    }

    @FieldName(name = "logo")
    public AdLogoInfo getLogo() {
        return logo;
    }

    @FieldName(name = "logo")
    public void setLogo(AdLogoInfo logo) {
        this.logo = logo;
    }

    @FieldName(name = "mini_app")
    public AdMiniAppInfo getMiniApp() {
        return miniApp;
    }

    @FieldName(name = "mini_app")
    public void setMiniApp(AdMiniAppInfo miniApp) {
        this.miniApp = miniApp;
    }

    @FieldName(name = "pid")
    public String getPid() {
        return pid;
    }

    @FieldName(name = "pid")
    public void setPid(String pid) {
        this.pid = pid;
    }

    @FieldName(name = "price")
    public double getPrice() {
        return price;
    }

    @FieldName(name = "price")
    public void setPrice(double price) {
        this.price = price;
    }

    @FieldName(name = "slot_id")
    public String getSlotId() {
        return slotId;
    }

    @FieldName(name = "slot_id")
    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    @FieldName(name = "sub_title")
    public String getSubTitle() {
        return subTitle;
    }

    @FieldName(name = "sub_title")
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @FieldName(name = "title")
    public String getTitle() {
        return title;
    }

    @FieldName(name = "title")
    public void setTitle(String title) {
        this.title = title;
    }

    @FieldName(name = "video")
    public AdVideoInfo getVideo() {
        return video;
    }

    @FieldName(name = "video")
    public void setVideo(AdVideoInfo video) {
        this.video = video;
    }

    @FieldName(name = "csm")
    public List<String> getCsmMonitorList() {
        return csmMonitorList;
    }

    @FieldName(name = "csm")
    public void setCsmMonitorList(List<String> csmMonitorList) {
        this.csmMonitorList = csmMonitorList;
    }

    @FieldName(name = "dp_sucess")
    public List<String> getDpMonitorList() {
        return dpMonitorList;
    }

    @FieldName(name = "dp_sucess")
    public void setDpMonitorList(List<String> dpMonitorList) {
        this.dpMonitorList = dpMonitorList;
    }

    /**
     * Accessor names keep the lower-case first letter of the field, as getpMonitorList and
     * setpMonitorList; the c, dStart and dFinish lists and tMonitorList follow the same pattern.
     */
    @FieldName(name = "pm")
    public List<String> getpMonitorList() {
        return pMonitorList;
    }

    @FieldName(name = "pm")
    public void setpMonitorList(List<String> pMonitorList) {
        this.pMonitorList = pMonitorList;
    }

    @FieldName(name = "cm")
    public List<String> getcMonitorList() {
        return cMonitorList;
    }

    @FieldName(name = "cm")
    public void setcMonitorList(List<String> cMonitorList) {
        this.cMonitorList = cMonitorList;
    }

    @FieldName(name = "wnm")
    public List<String> getWinMonitorList() {
        return mWinMonitorList;
    }

    @FieldName(name = "wnm")
    public void setWinMonitorList(List<String> winMonitorList) {
        mWinMonitorList = winMonitorList;
    }

    @FieldName(name = "lnm")
    public List<String> getLossMonitorList() {
        return mLossMonitorList;
    }

    @FieldName(name = "lnm")
    public void setLossMonitorList(List<String> lossMonitorList) {
        mLossMonitorList = lossMonitorList;
    }

    @FieldName(name = "dsm")
    public List<String> getdStartMonitorList() {
        return dStartMonitorList;
    }

    @FieldName(name = "dsm")
    public void setdStartMonitorList(List<String> dStartMonitorList) {
        this.dStartMonitorList = dStartMonitorList;
    }

    @FieldName(name = "dfm")
    public List<String> getdFinishMonitorList() {
        return dFinishMonitorList;
    }

    @FieldName(name = "dfm")
    public void setdFinishMonitorList(List<String> dFinishMonitorList) {
        this.dFinishMonitorList = dFinishMonitorList;
    }

    @FieldName(name = "lEncs")
    public List<String> getlEncs() {
        return lEncs;
    }

    @FieldName(name = "lEncs")
    public void setlEnc(List<String> lEncs) {
        this.lEncs = lEncs;
    }

    @FieldName(name = "tm")
    public List<AdTmInfo> gettMonitorList() {
        return tMonitorList;
    }

    @FieldName(name = "tm")
    public void settMonitorList(List<AdTmInfo> tMonitorList) {
        this.tMonitorList = tMonitorList;
    }

    @FieldName(name = "ldp")
    public String getLdpUrl() {
        return ldpUrl;
    }

    @FieldName(name = "ldp")
    public void setLdpUrl(String ldpUrl) {
        this.ldpUrl = ldpUrl;
    }
}
