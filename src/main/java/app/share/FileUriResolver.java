/*
 * Common contract for turning a file into a content URI under a provider authority.
 */
package app.share;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public interface FileUriResolver {
    Uri getUriForFile(Context context, String authority, File file);
}
