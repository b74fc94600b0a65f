package app.pagematch

object TaobaoPageMatcher {
    /**
     * Package and class must both match exactly; the same class in another package does not count.
     */
    fun isMspContainerActivity(className: String, pkgName: String): Boolean {
        return pkgName == "com.taobao.taobao" && className == "com.alipay.android.msp.ui.views.MspContainerActivity"
    }
}
