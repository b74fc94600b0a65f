package ad.insight.mapper;

/**
 * The converter used when none is registered for a pair: it converts nothing.
 */
public final class ConverterFallback implements AdSourceSet {
    private static final ConverterFallback INSTANCE = new ConverterFallback();

    private ConverterFallback() {
    }

    public static AdSourceSet get() {
        return INSTANCE;
    }
}
