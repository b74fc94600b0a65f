// Stand-in for the Flutter embedding's DartExecutor. No Dart VM runs: the engine keeps each channel's handler by
// name, the Dart side (the start command, tests) sends through sendFromDart, and sees what the app sends to Dart
// through its DartSide; what the app sends before a Dart side is set waits for it.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    /** The Dart side: receives what the app sends and may answer it. */
    public interface DartSide {
        void onMessage(String channel, Object message, BinaryReply reply);
    }

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final List<Object[]> waiting = new ArrayList<>();
    private DartSide dartSide;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        BinaryReply reply = callback != null ? callback : r -> { };
        if (dartSide == null) {
            waiting.add(new Object[] {channel, message, reply});
        } else {
            dartSide.onMessage(channel, message, reply);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public void setDartSide(DartSide dartSide) {
        this.dartSide = dartSide;
        List<Object[]> messages = new ArrayList<>(waiting);
        waiting.clear();
        for (Object[] m : messages) {
            send((String) m[0], m[1], (BinaryReply) m[2]);
        }
    }

    /** Delivers a message from Dart to the app's handler; false (and a null reply) when no handler is set. */
    public boolean sendFromDart(String channel, Object message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return false;
        }
        handler.onMessage(message, reply);
        return true;
    }
}
