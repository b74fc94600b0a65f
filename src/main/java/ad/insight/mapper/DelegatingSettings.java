/*
 * Wraps another SettingsProvider and lets individual values be overridden: each getter returns the
 * local field when it is non-null and otherwise asks the delegate. The default config always comes
 * from the delegate.
 */
package ad.insight.mapper;

public class DelegatingSettings implements SettingsProvider,Cloneable {

    public final SettingsProvider delegate;
    public CacheStore adConfig;
    public SettingsStore overrideCache;
    public DataStream secondaryConfig;
    public Engine engine;
    public DataStream primaryConfig;

    public DelegatingSettings(SettingsProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public DataStream getPrimaryConfig() {
        // A null field means no override, so setting a field back to null restores the delegate's
        // value.
        return primaryConfig != null ? primaryConfig : delegate.getPrimaryConfig();
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return delegate.getDefaultConfig();
    }

    @Override
    public CacheStore getAdConfig() {
        return adConfig != null ? adConfig : delegate.getAdConfig();
    }

    @Override
    public SettingsStore getOverrideCache() {
        return overrideCache != null ? overrideCache : delegate.getOverrideCache();
    }

    @Override
    public Engine getEngine() {
        return engine != null ? engine : delegate.getEngine();
    }

    @Override
    public DataStream getSecondaryConfig() {
        return secondaryConfig != null ? secondaryConfig : delegate.getSecondaryConfig();
    }

    @Override
    public DelegatingSettings clone() {
        try {
            // Object.clone makes a shallow copy: the copy shares the delegate and the override
            // objects, but reassigning a field on one copy leaves the other unchanged.
            return (DelegatingSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public void setOverrideCache(SettingsStore overrideCache) {
        this.overrideCache = overrideCache;
    }

    public void setSecondaryConfig(DataStream secondaryConfig) {
        this.secondaryConfig = secondaryConfig;
    }
}
