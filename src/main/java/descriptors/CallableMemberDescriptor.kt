package descriptors

/**
 * A function or property member: its name, fully qualified name, value parameters and the members
 * it overrides.
 */
interface CallableMemberDescriptor {
    val name: String
    val fqName: String
    val valueParameters: List<Any?>
    val overriddenDescriptors: Collection<CallableMemberDescriptor>
}
