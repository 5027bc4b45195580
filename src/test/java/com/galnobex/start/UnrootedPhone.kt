package com.galnobex.start

import com.scottyab.rootbeer.RootBeer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The phone the tests run as has no root: RootBeer's probes of the file system and the shell (su and
 * other binaries on the PATH, `which su`, the mount table) would see the host running the tests,
 * which has its own su binary, so they answer as on that phone. (robolectric.properties installs it.)
 */
@Implements(RootBeer::class)
class UnrootedPhone {
    @Implementation fun checkForBinary(filename: String): Boolean = false
    @Implementation fun checkSuExists(): Boolean = false
    @Implementation fun checkForRWPaths(): Boolean = false
}
