package ad.insight.mapper;

/**
 * The parts an ad resource pipeline is built from.
 */
public interface SettingsProvider {
    DataStream getPrimaryConfig();

    DefaultConfig getDefaultConfig();

    CacheStore getAdConfig();

    SettingsStore getOverrideCache();

    Engine getEngine();

    DataStream getSecondaryConfig();
}
