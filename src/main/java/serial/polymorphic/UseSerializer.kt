/*
 * Names the serializer class for a class or type; by default it names the BidirectionalSerializer
 * interface itself.
 */
package serial.polymorphic

import kotlin.reflect.KClass

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
public annotation class UseSerializer(val with: KClass<out BidirectionalSerializer<*>> = BidirectionalSerializer::class)
