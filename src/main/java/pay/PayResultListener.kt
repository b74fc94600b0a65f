package pay

/**
 * Gets the pay SDK's raw result map (null when the SDK call failed).
 */
interface PayResultListener {
    fun onAsyncResult(result: Map<String, String>?)
}
