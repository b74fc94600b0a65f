package agreement

import android.content.Context
import top.brimetor.App

/**
 * Whether the user has agreed to the privacy policy, kept in the app's preferences.
 */
object AgreementState {
    private const val STORE = "agreement"
    private const val KEY = "agreed"

    private fun prefs() = App.getApp().getSharedPreferences(STORE, Context.MODE_PRIVATE)

    fun isAgreed(): Boolean = prefs().getBoolean(KEY, false)

    /** Records the user's answer; a new agreement puts the app's onReady hook in force. */
    fun setAgreed(agreed: Boolean) {
        val wasAgreed = isAgreed()
        prefs().edit().putBoolean(KEY, agreed).apply()
        if (agreed && !wasAgreed) {
            App.getApp().onReady()
        }
    }
}
