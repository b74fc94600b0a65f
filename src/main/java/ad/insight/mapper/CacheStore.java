package ad.insight.mapper;

/**
 * One part of an ad resource pipeline.
 */
public interface CacheStore {
}
