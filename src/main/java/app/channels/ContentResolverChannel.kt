/*
 * Opens the given content URI through the context's content resolver and answers Dart with all its
 * bytes, or with a `read_failed` error that carries the exception's message.
 */
package app.channels

import android.content.Context
import android.net.Uri
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Reads for Dart what a content:// URI holds: `read` (the URI as a String) answers its bytes.
 */
class ContentResolverChannel(val context: Context, flutterEngine: FlutterEngine) :
    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "app.hebao/contentResolverChannel") {
    init {
        setMethodCallHandler { call, result ->
            when (call.method) {
                "read" -> {
                    // A non-String argument or an unreadable URI becomes that error; if the
                    // resolver gives no stream, Dart gets success with null.
                    val bytes = runCatching {
                        context.contentResolver.openInputStream(Uri.parse(call.arguments as String))?.use { it.readBytes() }
                    }
                    bytes.onSuccess { result.success(it) }
                        .onFailure { result.error("read_failed", it.message, null) }
                }

                else -> result.notImplemented()
            }
        }
    }
}
