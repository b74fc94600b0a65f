// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), served by no registry here; a share service is not
// rebuilt: see DouYinOpenApi for how it behaves.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.BaseResp;

public final class Share {
    private Share() {
    }

    public static class Request {
        public boolean shareToPublish;
        public String callerLocalEntry;
        public MediaContent mMediaContent;
    }

    public static class Response extends BaseResp {
        @Override
        public String getKind() {
            return "share";
        }
    }
}
