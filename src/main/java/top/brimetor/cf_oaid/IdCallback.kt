package top.brimetor.cf_oaid

/**
 * Gets the device's identifiers once they arrive ("" when they could not be read).
 */
interface IdCallback {
    fun onIds(oaid: String?, vaid: String?, aaid: String?)
}
