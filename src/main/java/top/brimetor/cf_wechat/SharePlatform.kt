/*
 * WechatCircle selects WeChat's timeline scene in WechatInstance.share, and Wechat selects a chat
 * session.
 */
package top.brimetor.cf_wechat

enum class SharePlatform {
    Wechat,
    WechatCircle
}
