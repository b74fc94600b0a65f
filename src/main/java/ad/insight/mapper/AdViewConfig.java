package ad.insight.mapper;

/**
 * The settings an ad view is built with.
 */
public class AdViewConfig {
}
