// Stand-in for the Flutter embedding's StandardMessageCodec: maps and lists reach the app as HashMap and ArrayList.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
