// Stand-in for the RedBook (Xiaohongshu) share SDK (com.xingin.xhssharesdk), served by no registry here; a share
// service is not rebuilt: see XhsShareSdk for how it behaves.
// registerApp accepts a non-empty app key. shareNote hands the note to RedBook (an intent to its package with
// the note and a session id) and waits for RedBook's answer, the broadcast ACTION_SHARE_RESULT with that
// session id, and "error_code" (0 success) and "error_message", which it hands to the share callback.
package com.xingin.xhssharesdk.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;
import java.util.UUID;

public final class XhsShareSdk {
    public static final String ACTION_SHARE_RESULT = "com.xingin.xhssharesdk.SHARE_RESULT";
    private static XhsShareCallback shareCallback;
    private static String appKey;

    private XhsShareSdk() {
    }

    public static void registerApp(Context context, String key, XhsShareGlobalConfig config, XhsShareRegisterCallback callback) {
        if (key == null || key.isEmpty()) {
            callback.onError(-1, "app key is empty", null);
            return;
        }
        appKey = key;
        callback.onSuccess();
    }

    public static void setShareCallback(XhsShareCallback callback) {
        shareCallback = callback;
    }

    public static void shareNote(Activity activity, XhsNote note) {
        final String sessionId = UUID.randomUUID().toString();
        final XhsShareCallback callback = shareCallback;
        if (!XhsShareSdkTools.isXhsInstalled(activity)) {
            if (callback != null) {
                callback.onError(sessionId, -1, "RedBook is not installed", null);
            }
            return;
        }
        final Context app = activity.getApplicationContext();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!sessionId.equals(intent.getStringExtra("session_id"))) {
                    return;
                }
                app.unregisterReceiver(this);
                int code = intent.getIntExtra("error_code", -1);
                if (callback == null) {
                    return;
                }
                if (code == 0) {
                    callback.onSuccess(sessionId);
                } else {
                    callback.onError(sessionId, code, intent.getStringExtra("error_message"), null);
                }
            }
        }, new IntentFilter(ACTION_SHARE_RESULT), Context.RECEIVER_EXPORTED);
        activity.startActivity(new Intent("com.xingin.xhs.share").setPackage(XhsShareSdkTools.XHS_PACKAGE)
                .putExtra("app_key", appKey).putExtra("session_id", sessionId)
                .putExtra("title", note.getTitle()).putExtra("content", note.getContent()));
    }

    /** The SDK's debug log. */
    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }
}
