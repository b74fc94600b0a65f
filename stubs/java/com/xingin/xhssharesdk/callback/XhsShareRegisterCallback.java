// Stand-in for the RedBook (Xiaohongshu) share SDK (com.xingin.xhssharesdk), served by no registry here; a share
// service is not rebuilt: see XhsShareSdk for how it behaves.
package com.xingin.xhssharesdk.callback;

public interface XhsShareRegisterCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage, Exception exception);
}
