package app.annotation

/**
 * Runtime options attached to a single field.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class JsonField(
    val nullAsDefault: Boolean = false,
    val writeAsNull: Boolean = true
)
