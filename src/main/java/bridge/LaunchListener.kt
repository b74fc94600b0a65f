package bridge

interface LaunchListener {
    /** Dart's answer to a launch message. */
    fun onLaunch(launchOptions: MutableMap<Any?, Any?>)
}
