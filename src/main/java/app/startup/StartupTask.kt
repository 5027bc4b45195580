/*
 * Runnable that, for mode 0, writes the app's ART profile with ProfileInstaller; for any other
 * mode it sets up AppLogger first, then runs AppInitializer.
 */
package app.startup

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import appinit.AppInitializer
import appinit.LoggerConfig
import logger.AppLogger

class StartupTask(val context: Context, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> ProfileInstaller.writeProfile(context)

            else -> {
                AppLogger.initialize(0, LoggerConfig.DEFAULT, 3)

                AppInitializer.initialize(context)
            }
        }
    }


}
