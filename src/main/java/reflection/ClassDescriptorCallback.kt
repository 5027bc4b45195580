/*
 * Hands a class descriptor, possibly null, to its receiver.
 */
package reflection

import app.types.ClassDescriptor

interface ClassDescriptorCallback {
    fun onClassDescriptor(classDescriptor: ClassDescriptor?)
}
