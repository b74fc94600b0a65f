/*
 * Turns a file into a content URI through the AndroidX FileProvider for the given authority. Any
 * failure is logged and yields null, for example when the file lies outside the provider's
 * configured paths.
 */
package app.share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.xingin.xhssharesdk.core.XhsShareSdk;

import java.io.File;

public final class AndroidXFileUriResolver implements FileUriResolver {
    @Override
    public final Uri getUriForFile(Context context, String authority, File file) {
        try {
            return FileProvider.getUriForFile(context, authority, file);
        } catch (Throwable t) {
            XhsShareSdk.d("XhsShare_AndroidXFileProvider", "getUriForFile error.", t);
            return null;
        }
    }
}
