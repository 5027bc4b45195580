package descriptors

/**
 * The constructor of a type: the declaration it stands for and its type parameters.
 */
interface ClassifierDescriptor {
    val declarationDescriptor: Any?
    val parameters: List<TypeParameterDescriptor>
}
