/*
 * Marker annotation for classes and type uses that can be read through reflection at runtime.
 */
package serial.polymorphic

@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
public annotation class SerialMarker()
