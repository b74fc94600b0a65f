package top.brimetor.cf_share

/**
 * A share's outcome; the ordinal is the code Dart gets.
 */
enum class TalveRenResultCode {
    ok,
    notInstall,
    paramsErr,
    notSupport,
    unKnow
}
