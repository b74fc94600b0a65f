// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android is served, but it checks the signing
// certificate of the installed WeChat app, and no WeChat app is here): see IWXAPI for how it behaves.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public static final int MINIPTOGRAM_TYPE_RELEASE = 0;
    public static final int MINIPROGRAM_TYPE_TEST = 1;

    public String webpageUrl;
    public String userName;
    public String path;
    public int miniprogramType;
}
