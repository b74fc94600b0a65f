// Stand-in for the RedBook (Xiaohongshu) share SDK (com.xingin.xhssharesdk), served by no registry here; a share
// service is not rebuilt: see XhsShareSdk for how it behaves.
package com.xingin.xhssharesdk.callback;

public interface XhsShareCallback {
    void onSuccess(String sessionId);

    void onError(String sessionId, int errorCode, String errorMessage, Throwable e);

    void onError2(String sessionId, int errorCode, int subCode, String errorMessage, Throwable e);
}
