package ad.insight.mapper;

/**
 * Decodes a source into a resource of the given size.
 */
public interface DataStream {
    Resource decode(Object source, int width, int height);

    String getId();
}
