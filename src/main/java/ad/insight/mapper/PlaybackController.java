package ad.insight.mapper;

/**
 * Controls a video ad's playback.
 */
public interface PlaybackController {
}
