/*
 * Bridges Dart calls on the "cf_base_log" method channel to the LogManager singleton. On attach it
 * builds the channel, handles calls itself and hands the channel to LogManager so native log lines
 * can be pushed back to Dart. Detach drops the handler and clears LogManager's copy. onMethodCall
 * picks the action by method name. Most actions reply at once; "sendWithMail" replies only when
 * its callback fires.
 */
package top.brimetor.cf_base_log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CFBaseLogPlugin implements FlutterPlugin, MethodCallHandler {


    public MethodChannel channel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        channel =
            new MethodChannel(
                flutterPluginBinding.getBinaryMessenger(),
                "cf_base_log"
            );
        channel.setMethodCallHandler(this);
        LogManager.getInstance().setChannel(channel);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // The handler is removed before LogManager forgets the channel, but this class keeps its
        // own channel field, which the upload callback later reads.
        channel.setMethodCallHandler(null);
        LogManager.getInstance().setChannel(null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
        switch (call.method) {
            case "cflog":
                // The argument must be a String; any other type throws a ClassCastException here.
                LogManager.getInstance().logMessage((String) call.arguments());
                result.success(null);
                break;
            case "cflogWithLevel": {
                LogManager.getInstance().logWithLevel((HashMap) call.arguments());
                result.success(null);
                break;
            }
            case "setup_cflog": {
                Object dict = call.arguments;
                // Non-map arguments are ignored, yet the call still reports success.
                if (dict instanceof HashMap) {
                    HashMap argsHashMap = (HashMap) dict;
                    String deviceID = (String) argsHashMap.get("deviceID");
                    String biz = (String) argsHashMap.get("biz");
                    LogManager.getInstance().setup(deviceID, biz);
                }
                result.success(null);
                break;
            }
            case "uploadLog": {
                // Starts from an empty map so the lookup below and uploadLog still work when Dart
                // sends no arguments.
                Object dict = new HashMap<Object, Object>();
                if (call.arguments instanceof HashMap) {
                    dict = call.arguments;
                }

                // A random UUID with dashes removed gives a 32-character ID that Dart can match
                // against the later "uploadLogResult" event.
                String uploadId = UUID.randomUUID().toString().replace("-", "");

                Object needAsyncResult = ((Map) dict).get("needAsyncResult");
                // Only a real Boolean true turns on the result event; a missing, false or
                // non-Boolean value sends nothing back.
                final boolean sendAsyncResult = needAsyncResult instanceof Boolean && (Boolean) needAsyncResult;
                LogManager.getInstance().uploadLog((HashMap) dict,
                    success -> {
                        if (sendAsyncResult) {
                            HashMap<String, Object> resultMap = new HashMap<>();
                            resultMap.put("uploadId", uploadId);
                            resultMap.put("success", (Boolean) success);

                            channel.invokeMethod("uploadLogResult", resultMap);
                        }
                        return null;
                    });
                // Replies before the upload finishes; the outcome, if requested, arrives
                // separately as an event.
                result.success(uploadId);
                break;
            }
            case "sendWithMail": {
                // The reply is deferred to the callback, so Dart waits until the send attempt
                // reports true or false.
                LogManager.getInstance().sendEmail(
                    (HashMap) call.arguments,
                    success -> {
                        result.success((Boolean) success);
                        return null;
                    });
                break;
            }
            default:
                // Unknown method names answer notImplemented rather than failing silently.
                result.notImplemented();
                break;
        }
    }
}
