// Stand-in for the Flutter embedding's EventChannel: Dart's "listen"/"cancel" come as MethodCalls,
// events go to Dart as ["success", event] or ["error", code, message, details], and the end of the stream as null.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.Arrays;

public final class EventChannel {
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(final StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call = (MethodCall) message;
            MethodChannel.Result result = MethodChannel.replyResult(reply);
            if ("listen".equals(call.method)) {
                // A second listen does not cancel the previous stream first, and this sink keeps
                // sending after endOfStream or cancel; Flutter's channel does both.
                handler.onListen(call.arguments, new EventSink() {
                    @Override
                    public void success(Object event) {
                        messenger.send(name, new ArrayList<>(Arrays.asList("success", event)), null);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        messenger.send(name, new ArrayList<>(Arrays.asList("error", errorCode, errorMessage, errorDetails)), null);
                    }

                    @Override
                    public void endOfStream() {
                        messenger.send(name, null, null);
                    }
                });
                result.success(null);
            } else if ("cancel".equals(call.method)) {
                // This answers success even with no active stream, where Flutter replies with an
                // error.
                handler.onCancel(call.arguments);
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }
}
