package talveren

/**
 * Ordinals are the wire codes: ok is 0 and unKnow is 4. Reordering changes their meaning.
 */
enum class ResultCode {
    ok, // 成功
    notInstall, // 未安装
    paramsErr, // 参数错误
    notSupport, // 不支持
    unKnow // 未知
}
