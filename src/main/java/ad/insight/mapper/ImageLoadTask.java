/*
 * Bundles an image load request with the callback that receives its result and an integer
 * priority, stored exactly as passed to the constructor.
 */
package ad.insight.mapper;

import com.talnobex.insightvision.openadsdk.image.util.ImageLoadCallback;
import com.talnobex.insightvision.openadsdk.image.util.ImageLoadRequest;

public class ImageLoadTask {
    public ImageLoadRequest request;
    public ImageLoadCallback callback;
    public int priority;

    public ImageLoadTask(ImageLoadRequest request, ImageLoadCallback callback, int priority) {
        this.request = request;
        this.callback = callback;
        this.priority = priority;
    }
}
