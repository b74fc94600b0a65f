/*
 * Base for push channels: as a privacy initiator with order 100, each subclass registers itself
 * with PushRegistry on initialize, whatever the agree flag.
 */
package top.brimetor.base.push

import push.PushRegistry
import top.brimetor.App
import top.brimetor.base.privacy.PrivacyInitiator

abstract class PushProvider : PrivacyInitiator {
    override fun getOrder(): Int {
        return 100
    }

    override fun initialize(app: App, agree: Boolean) {
        PushRegistry.register(this)
    }

    /**
     * 推送通道名称。
     */
    abstract fun providerName(): String
}
