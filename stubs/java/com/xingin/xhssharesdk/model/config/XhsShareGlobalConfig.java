// Stand-in for the RedBook (Xiaohongshu) share SDK (com.xingin.xhssharesdk), served by no registry here; a share
// service is not rebuilt: see XhsShareSdk for how it behaves.
package com.xingin.xhssharesdk.model.config;

public class XhsShareGlobalConfig {
    public XhsShareGlobalConfig setEnableLog(boolean enableLog) {
        return this;
    }

    public XhsShareGlobalConfig setClearCacheWhenShareComplete(boolean clear) {
        return this;
    }

    public XhsShareGlobalConfig setFileProviderAuthority(String authority) {
        return this;
    }
}
