/*
 * Gathers the settings for an instance config. These are the identifier, an input stream, custom
 * parameters, a scope defaulting to DEFAULT and interceptors. Only the input stream has a chained
 * setter; the other settings are public fields. build passes them all with the context to
 * InstanceConfigImpl, with null as the last argument.
 */
package agconnect.instance;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.InstanceConfigImpl;

public final class InstanceBuilder {
    public String identifier;

    public InputStream inputStream;

    public final Map customParams = new HashMap<>();

    public InstanceScope scope = InstanceScope.DEFAULT;

    public final List interceptors = new ArrayList<>();

    public InstanceConfig build(Context context) {
        return new InstanceConfigImpl(context, this.identifier, this.scope, this.inputStream, this.customParams, this.interceptors, null);
    }

    public InstanceBuilder setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
        return this;
    }
}
