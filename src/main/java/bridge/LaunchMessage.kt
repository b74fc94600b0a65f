package bridge

/**
 * A message for Dart: its options, and the listener that gets Dart's answer.
 */
class LaunchMessage(val options: MutableMap<Any?, Any?>?, val listener: LaunchListener)
