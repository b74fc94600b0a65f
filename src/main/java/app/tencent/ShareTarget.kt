/*
 * Lists the two share destinations that TencentInstance.share branches on.
 */
package app.tencent

 enum class ShareTarget(value:Int) {
    QChat(0),
    QZone(1)
}
