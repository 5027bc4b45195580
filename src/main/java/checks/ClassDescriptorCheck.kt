/*
 * Implementations are handed a class descriptor to check and return nothing.
 */
package checks

import app.types.ClassDescriptor

interface ClassDescriptorCheck {
    fun requireClassDescriptor(classDescriptor: ClassDescriptor)
}
