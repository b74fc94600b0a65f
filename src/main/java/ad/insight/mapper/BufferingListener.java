package ad.insight.mapper;

/**
 * Hears one kind of event of a MediaPlayer.
 */
public interface BufferingListener {
}
