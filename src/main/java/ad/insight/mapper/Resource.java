package ad.insight.mapper;

/**
 * A decoded resource.
 */
public interface Resource {
    Object get();
}
