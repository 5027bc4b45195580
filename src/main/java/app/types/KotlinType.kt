package app.types

import descriptors.ClassifierDescriptor

/**
 * A type in the descriptor model: its constructor, whether it is marked nullable, and the type
 * under any wrapping layers.
 */
interface KotlinType {
    val constructor: ClassifierDescriptor
    val isMarkedNullable: Boolean
    fun unwrap(): KotlinType
}
