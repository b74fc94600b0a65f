// Stand-in for the Flutter embedding's BinaryMessenger: messages pass as objects, with no byte encoding.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }

    /** Sends a message from the app to Dart; the reply may be null. */
    void send(String channel, Object message, BinaryReply callback);

    /** Sets (or, with null, removes) the app's handler for the messages Dart sends on the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
