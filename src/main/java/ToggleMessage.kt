/**
 * Carries one optional enable flag as a one-element list: fromList casts index 0, toList rebuilds
 * the list, and equals and hashCode compare those lists rather than the field.
 */
data class ToggleMessage (
  val enable: Boolean? = null
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ToggleMessage {
      val enable = pigeonVar_list[0] as Boolean?
      return ToggleMessage(enable)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      enable,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is ToggleMessage) {
      return false
    }
    if (this === other) {
      return true
    }
    return PigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()
}
