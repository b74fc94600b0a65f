// Stand-in for the Flutter embedding's MethodChannel. A reply travels as a list, as Flutter's envelopes do:
// ["success", value], ["error", code, message, details], or null for notImplemented.
package io.flutter.plugin.common;

import android.util.Log;
import java.util.ArrayList;
import java.util.Arrays;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            Result result = replyResult(reply);
            try {
                handler.onMethodCall((MethodCall) message, result);
            } catch (RuntimeException e) {
                // As Flutter does: a handler's exception answers the call with an error.
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                result.error("error", e.getMessage(), Log.getStackTraceString(e));
            }
        });
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> {
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            ArrayList<?> envelope = (ArrayList<?>) reply;
            if ("success".equals(envelope.get(0))) {
                callback.success(envelope.get(1));
            } else {
                callback.error((String) envelope.get(1), (String) envelope.get(2), envelope.get(3));
            }
        });
    }

    /**
     * Nothing stops a second answer to the same call; Flutter's messenger throws
     * IllegalStateException on a second reply.
     */
    static Result replyResult(final BinaryMessenger.BinaryReply reply) {
        return new Result() {
            @Override
            public void success(Object result) {
                reply.reply(new ArrayList<>(Arrays.asList("success", result)));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.reply(new ArrayList<>(Arrays.asList("error", errorCode, errorMessage, errorDetails)));
            }

            @Override
            public void notImplemented() {
                reply.reply(null);
            }
        };
    }
}
