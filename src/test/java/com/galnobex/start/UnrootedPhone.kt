package com.galnobex.start

import com.scottyab.rootbeer.RootBeer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The phone the tests run as has no root: RootBeer's probes of the file system and the shell (su and
 * other binaries on the PATH, `which su`, the mount table) would see the host running the tests,
 * which has its own su binary, so they answer as on that phone, which holds only the [binaries] a
 * test puts on it. (robolectric.properties installs it.)
 */
@Implements(RootBeer::class)
class UnrootedPhone {
    @Implementation fun checkForBinary(filename: String): Boolean = filename in binaries
    @Implementation fun checkSuExists(): Boolean = false
    @Implementation fun checkForRWPaths(): Boolean = false

    companion object {
        /** The rooting tools' binaries on the phone's PATH (none unless a test puts them there). */
        @Volatile var binaries: Set<String> = emptySet()
    }
}
