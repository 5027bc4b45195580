/*
 * Decides whether the app appears to run on an emulator by running several independent detectors
 * and merging their findings. evaluate builds a lazy sequence of detector results, adding a
 * CRASHLYTICS indicator when CrashlyticsGate.isEnabled() returns true, then drops nulls and
 * collects the indicators into a set. An empty set means Right(Unit); any indicator produces
 * Left(Right(AppRunsOnEmulator)). An exception thrown by a detector is logged, reported through
 * the crash reporter and returned as Left(Left(GenericError)) instead of being thrown. The
 * detectors share no state and each returns at most one indicator.
 */
package app.security.eligibility

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.either2.Either
import job.CrashlyticsGate
import crash.AppLogger
import result.GenericError

class DeviceIntegrityChecker(
    application: Application,
    private val crashReporter: AppLogger,
) : EligibilityProvider {
    private val context: Context = application

    override fun evaluate(): Either<EligibilityIssue, Unit> {
        return try {
            // Every yield is evaluated, because filterNotNull().toSet() consumes the whole
            // sequence, so all detectors run even after one has matched.
            val checks = sequence {
                yield(detectByBuildProperties())
                if (CrashlyticsGate.isEnabled()) {
                    yield(EmulatorIndicator.CRASHLYTICS)
                }
                yield(detectBySystemProperties())
                yield(detectByKnownPackages(context.packageManager))
            }

            // The set drops duplicates; if every detector returns null and CRASHLYTICS is not
            // yielded, the set is empty.
            val indicators = checks.filterNotNull().toSet()

            if (indicators.isEmpty()) {
                Either.Right(Unit)
            } else {
                // The outer Left marks an ineligible result and the inner Right separates a
                // detected emulator from the exception case below.
                Either.Left(Either.Right(AppRunsOnEmulator(indicators)))
            }
        } catch (ex: Exception) {
            dp0.a_2.a.d(ex)
            crashReporter.recordException(ex)
            Either.Left(Either.Left(GenericError(ex)))
        }
    }

    private companion object {
        fun detectByKnownPackages(packageManager: PackageManager): EmulatorIndicator? {
            val emulatorPackages = listOf(
                "com.google.android.launcher.layouts.genymotion",
                "com.bluestacks",
                "com.vphone.launcher",
                "com.bignox.app",
            )

            // The lazy sequence with firstOrNull stops querying after the first installed package,
            // so at most one PACKAGE indicator is returned.
            return emulatorPackages.asSequence()
                .map {
                    try {
                        packageManager.getPackageInfo(it, 0)
                        EmulatorIndicator.PACKAGE
                    } catch (ex: PackageManager.NameNotFoundException) {
                        null
                    }
                }
                .filterNotNull()
                .firstOrNull()
        }

        fun detectByBuildProperties(): EmulatorIndicator? {
            val supportedAbis = Build.SUPPORTED_ABIS.toSet()
            val supported32BitAbis = Build.SUPPORTED_32_BIT_ABIS.toSet()
            val supported64BitAbis = Build.SUPPORTED_64_BIT_ABIS.toSet()
            // Each entry pairs an indicator with a deferred check, and the checks run in list
            // order.
            val checks: List<Pair<EmulatorIndicator, () -> Boolean>> = listOf(
                EmulatorIndicator.BUILD_FINGERPRINT to {
                    Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                },
                EmulatorIndicator.BUILD_HARDWARE to {
                    // contains matches a substring anywhere in HARDWARE, not only the whole value.
                    listOf("goldfish", "ranchu", "andy").any { Build.HARDWARE.contains(it) }
                },
                EmulatorIndicator.BUILD_MODEL to {
                    listOf("google_sdk", "Emulator", "Android SDK built for x86").any {
                        Build.MODEL.contains(it)
                    }
                },
                EmulatorIndicator.BUILD_MANUFACTURER to { Build.MANUFACTURER.contains("Genymotion") },
                EmulatorIndicator.BUILD_PRODUCT to {
                    listOf(
                        "google_sdk",
                        "sdk_google",
                        "sdk",
                        "sdk_x86",
                        "sdk_gphone64_arm64",
                        "vbox86p",
                        "emulator",
                        "simulator"
                    )
                        .any {
                            // Matching is by substring, so any PRODUCT containing "sdk", such as
                            // "sdk_x86", matches regardless of the later entries.
                            Build.PRODUCT.contains(it)
                        }
                },
                EmulatorIndicator.SUPPORTED_ABIS to {
                    // A list matches only when it holds both x86 and armeabi-v7a; a list with only
                    // one of them does not trigger this indicator.
                    supportedAbis.containsAll(setOf("x86", "armeabi-v7a")) ||
                            supported32BitAbis.containsAll(setOf("x86", "armeabi-v7a")) ||
                            supported64BitAbis.containsAll(setOf("x86", "armeabi-v7a"))
                },
                EmulatorIndicator.BUILD_HOST to {
                    listOf(
                        "SWDD3913",
                        "buildbot.soft.genymobile.com",
                        "andy-vm-builder",
                        "SEP-96",
                        "build28-a75",
                    )
                        .any {
                            Build.HOST.contains(it)
                        }
                },
            )

            // Only the first matching check is reported, so a device whose fingerprint and
            // hardware both match yields BUILD_FINGERPRINT alone.
            return checks.firstOrNull { it.second.invoke() }?.first
        }

        fun detectBySystemProperties(): EmulatorIndicator? {
            return try {
                // SystemProperties is a hidden API, so it is read through reflection
                val systemClass = Class.forName("android.os.SystemProperties")
                val method = systemClass.getMethod("get", String::class.java)
                // The static method is invoked with the class as its receiver; a result that is
                // not a String throws and is caught below.
                val getProp = { key: String -> method.invoke(systemClass, key) as String }

                // The hardware value only has to contain "goldfish", while the qemu flag and the
                // model must equal "1" and "sdk" exactly.
                val isGoldfish = getProp("ro.hardware").contains("goldfish")
                val isQemu = getProp("ro.kernel.qemu") == "1"
                val isSdkModel = getProp("ro.product.model") == "sdk"

                if (isGoldfish || isQemu || isSdkModel) {
                    EmulatorIndicator.SYSTEM_PROPERTIES
                } else {
                    null
                }
            } catch (ex: Exception) {
                // Any reflection or cast failure counts as no indicator rather than an error.
                null
            }
        }
    }
}
