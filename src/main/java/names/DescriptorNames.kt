/*
 * Reads a callable member descriptor's fqName property and returns it as a String.
 */
package names

import descriptors.CallableMemberDescriptor

object DescriptorNames {
    fun fqNameOf(descriptor: CallableMemberDescriptor): String = descriptor.fqName
}
