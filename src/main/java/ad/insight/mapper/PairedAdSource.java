/*
 * Joins two ad sources into one. The raw streams are merged under a shared config, and the two
 * caches are combined. Settings are taken from the primary source.
 */
package ad.insight.mapper;

public class PairedAdSource implements AdSourceSet {
    public final DataStream wrappedStream;
    public final CacheStore mergedCache;
    public final SettingsStore settings;
    public final DataStream rawStream;

    public PairedAdSource(AdSourceSet primary, AdSourceSet secondary, StreamConfig config) {
        MergedStream merged = new MergedStream(primary.getRawStream(), secondary.getRawStream(), config);
        // The wrapped stream layers StreamWrapper and then BufferedStream over the same merged
        // stream that is exposed as the raw stream.
        this.wrappedStream = new BufferedStream(new StreamWrapper(merged));
        this.rawStream = merged;
        this.mergedCache = new MergedCache(primary.getMergedCache(), secondary.getMergedCache());
        this.settings = primary.getSettings();
    }

    @Override
    public DataStream getWrappedStream() {
        return wrappedStream;
    }

    @Override
    public DataStream getRawStream() {
        return rawStream;
    }

    @Override
    public CacheStore getMergedCache() {
        return mergedCache;
    }

    @Override
    public SettingsStore getSettings() {
        return settings;
    }
}
