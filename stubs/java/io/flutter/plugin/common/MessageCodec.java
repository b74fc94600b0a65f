// Stand-in for the Flutter embedding's MessageCodec (messages pass as objects here: nothing is encoded).
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
