package app.annotation

/**
 * Binds the annotated class to the given property name.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PropertyBinding(val propertyName: String)
