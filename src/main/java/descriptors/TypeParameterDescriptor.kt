package descriptors

/**
 * A type parameter: the unsubstituted original and the declaration that declares it.
 */
interface TypeParameterDescriptor {
    val original: TypeParameterDescriptor
    val containingDeclaration: Any?
}
