/*
 * Mutable holder for playback settings and the controller they belong to. It starts autoplaying,
 * muted and looping, at volume 0.5 with duration 100, and each setter stores its value as given,
 * with no range check.
 */
package ad.insight.mapper;

public class PlaybackState {
    public PlaybackController player;
    public boolean autoPlay = true;
    public boolean muted = true;
    public long duration = 100;
    /**
     * Any float is kept, including values outside 0 to 1.
     */
    public float volume = 0.5f;
    public boolean looping = true;

    public PlaybackController getPlayer() {
        return player;
    }

    public void setPlayer(PlaybackController player) {
        this.player = player;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

}
