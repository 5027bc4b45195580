/*
 * Describes polymorphic values of baseClass as a pair of a string type and a contextual value. The
 * descriptor is built once, on first use. The actual reading and writing come from
 * AbstractPolymorphicSerializer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package serial.polymorphic

import kotlin.reflect.KClass
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * A serializer that can be used for polymorphic serialization of the objects with cases of type [T].
 */
public class PolymorphicSerializer<T : Any>(
    override val baseClass: KClass<T>,
) : AbstractPolymorphicSerializer<T>() {

    private val annotations: List<Annotation> = emptyList()

    /**
     * With PUBLICATION, threads that race here may each build a descriptor, but all callers then
     * see the first one stored.
     */
    private val descriptorLazy: Lazy<SerialDescriptor> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor(
            "kotlinx.serialization.Polymorphic",
            PolymorphicKind.OPEN
        ) {
            element("type", String.serializer().descriptor)
            element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<${baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL
                )
            )
            // This is always an empty list, because the annotations field is never filled.
            this.annotations = this@PolymorphicSerializer.annotations
        }.withContext(baseClass)
    }

    override val descriptor: SerialDescriptor
        get() = descriptorLazy.value

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
