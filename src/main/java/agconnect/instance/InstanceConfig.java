/*
 * Read-only view of an instance's context, identifier, scope and string settings looked up by key.
 */
package agconnect.instance;

import android.content.Context;

public interface InstanceConfig {
    Context getContext();

    String getIdentifier();

    InstanceScope getScope();

    String getString(String key);
}
