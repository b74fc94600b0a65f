package app.pagematch

import android.view.accessibility.AccessibilityNodeInfo

object JdPageMatcher {
    fun isBillDetailPage(packageName: String?, nodeInfo: AccessibilityNodeInfo?): Boolean {
        // Either listed package qualifies, but only when some node shows the bill-detail title
        // text; a null node never matches.
        return ("com.jingdong.app.mall" == packageName || "com.jd.jrapp" == packageName)
                && nodeInfo != null && nodeInfo.findAccessibilityNodeInfosByText("账单详情").isNotEmpty()
    }

    /**
     * Exact full-name match; any other class, or null, returns false.
     */
    fun isCashierFinishActivity(className: String?): Boolean {
        return className == "com.jingdong.app.mall.bundle.cashierfinish.view.CashierUserContentCompleteActivity"
    }
}
