package builtins

import descriptors.CallableMemberDescriptor
import names.DescriptorNames

object BuiltIns {
    /** Members declared in the kotlin package itself are built in. */
    fun isBuiltIn(descriptor: CallableMemberDescriptor): Boolean =
        DescriptorNames.fqNameOf(descriptor).substringBeforeLast('.').substringBeforeLast('.') == "kotlin"
}
