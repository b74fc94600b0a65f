/*
 * Resolves a file to a content URI by invoking a stored getUriForFile method through reflection.
 * It returns null when no method has been set or when the call fails.
 */
package app.share;

import android.content.Context;
import android.net.Uri;

import com.xingin.xhssharesdk.core.XhsShareSdk;

import java.io.File;
import java.lang.reflect.Method;

public final class LegacyFileUriResolver implements FileUriResolver {
    public Method getUriForFileMethod;

    @Override
    public final Uri getUriForFile(Context context, String authority, File file) {
        Method method = this.getUriForFileMethod;
        if (method == null) {
            return null;
        }
        try {
            // The null receiver means the stored method must be static.
            return (Uri) method.invoke(null, context, authority, file);
        } catch (Throwable t) {
            XhsShareSdk.d("XhsShare_AndroidSupportFileProvider", "getUriForFile error.", t);
            return null;
        }
    }
}
