package ad.insight.mapper;

/**
 * Base of the template ad views: their settings and slot type.
 */
public class AdViewBase {
    public final AdViewConfig config;
    public final int slotType;

    public AdViewBase(AdViewConfig config, int slotType) {
        this.config = config;
        this.slotType = slotType;
    }
}
