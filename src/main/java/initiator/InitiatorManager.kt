/*
 * initAll reads the agreement once. It logs the count of registered initiators, then runs a sorted
 * snapshot of them, each given that same flag.
 */
package initiator

import logging.Logger
import top.brimetor.App
import top.brimetor.base.privacy.PrivacyInitiator
import agreement.AgreementState

/**
 * The registered initiators, run in order at process start with the agreement state.
 */
object InitiatorManager {
    private val initiators = mutableListOf<PrivacyInitiator>()

    @Synchronized
    fun register(initiator: PrivacyInitiator) {
        initiators.add(initiator)
    }

    fun initAll(app: App, processName: String) {
        val agree = AgreementState.isAgreed()
        // sortedBy is stable, so initiators with equal orders run in registration order.
        val ordered = synchronized(this) { initiators.sortedBy { it.getOrder() } }
        Logger.tag("Initiator").info("init ${ordered.size} initiators in $processName, agree=$agree")
        ordered.forEach { it.initialize(app, agree) }
    }
}
