package app.occupation.mapping

/**
 * Matches keys that DO NOT have a resource value.
 */
internal class MissingResourceFilter(private val dependencies: OccupationDependencies) : (String) -> Boolean {
    /**
     * Only a null lookup counts as missing; any non-null string keeps the key.
     */
    override fun invoke(key: String): Boolean = dependencies.resourceManager.getString(key) == null
}
