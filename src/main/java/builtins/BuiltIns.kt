package builtins

import descriptors.CallableMemberDescriptor
import names.DescriptorNames

object BuiltIns {
    /** Members declared in the kotlin packages are built in. */
    fun isBuiltIn(descriptor: CallableMemberDescriptor): Boolean =
        DescriptorNames.fqNameOf(descriptor).startsWith("kotlin.")
}
