/*
 * Declares what a media player backend must provide: a data source set from a URL, a URI with
 * headers or a path; an output surface; playback control; duration, position and speed queries;
 * and listeners for prepare, seek, buffering, speed and general events.
 */
package ad.insight.mapper;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.util.Map;

public interface MediaPlayer {
    void setDataSource(Context context, String url);

    void setSurface(Surface surface);

    void setDataSourceWithHeaders(Context context, Uri uri, Map headers);

    void setDataSourcePath(String path);

    void setVolume(float volume);

    void prepare();

    void start();

    void stop();

    boolean isPlaying();

    android.os.PersistableBundle getMetrics();

    void release();

    boolean isLooping();

    void reset();

    long getDuration();

    long getCurrentPosition();

    float getSpeed();

    void seekTo(long position);

    void setPreparedListener(PreparedListener listener);

    void setOnSeekListener(SeekListener listener);

    void setBufferingListener(BufferingListener listener);

    void setSpeedListener(SpeedListener listener);

    void setListener(PlayerEventListener listener);
}
