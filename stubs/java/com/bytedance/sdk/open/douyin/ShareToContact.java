// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), served by no registry here; a share service is not
// rebuilt: see DouYinOpenApi for how it behaves.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.BaseResp;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

public final class ShareToContact {
    private ShareToContact() {
    }

    public static class Request {
        public MediaContent mMediaContent;
        public String callerLocalEntry;
        public ContactHtmlObject htmlObject;
    }

    public static class Response extends BaseResp {
        @Override
        public String getKind() {
            return "contact";
        }
    }
}
