/**
 * Throwable carrying an error code, an optional message and any extra details.
 */
class WakelockPlusFlutterError (
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()
