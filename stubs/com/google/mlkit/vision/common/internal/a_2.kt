// Stand-in for ML Kit's MultiFlavorDetectorCreator under its shortened name (ML Kit vision-common is not on the class path): holds the detector registrations it is built from; a_3 is its Registration.
package com.google.mlkit.vision.common.internal

class a_2(@JvmField val registrations: Set<a_3>) {
    interface a_3
}
