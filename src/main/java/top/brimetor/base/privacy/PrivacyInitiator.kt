package top.brimetor.base.privacy

import top.brimetor.App

/**
 * A component that starts with the app, once the user's privacy agreement state is known.
 */
interface PrivacyInitiator {
    /** Initiators run in ascending order. */
    fun getOrder(): Int

    fun initialize(app: App, agree: Boolean)
}
