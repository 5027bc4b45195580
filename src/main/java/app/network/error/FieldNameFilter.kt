package app.network.error

/**
 * Filter that rejects the "fieldName" property name.
 */
object FieldNameFilter : (String) -> Boolean {

  override fun invoke(name: String): Boolean {
    // Returns true for every name except exactly "fieldName"; matching is case-sensitive.
    return name != "fieldName"
  }
}
