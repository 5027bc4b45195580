package errors

/** Marks an error class whose members come wrapped in a "body" object. */
@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorMarker
