// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), served by no registry here; a share service is not
// rebuilt: see DouYinOpenApi for how it behaves.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public Object mMediaObject;
}
