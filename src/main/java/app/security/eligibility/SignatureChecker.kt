/*
 * Checks that the app's signing certificates match a configured set of hashes and reports the
 * installer when they do not. hasTrustedSignature reads the certificates for the running package,
 * hashes each one and looks for it in trustedHashes. evaluate returns Right(Unit) on a match and
 * Left(Right(BadInstallation)) with the installer name and SIGNATURE otherwise. Any exception
 * becomes Left(Left(GenericError)) after logging and reporting.
 */
package app.security.eligibility

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import app.either2.Either
import crash.AppLogger
import result.GenericError
import java.security.MessageDigest

class SignatureChecker(
    application: Application,
    private val packageManager: PackageManager,
    private val trustedHashes: Set<String>,
    private val errorReporter: AppLogger,
) : EligibilityProvider {
    private val context: Context = application

    override fun evaluate(): Either<EligibilityIssue, Unit> {
        return try {
            when (hasTrustedSignature()) {
                true -> Either.Right(Unit)
                false -> {
                    // API 30 and later read the installer through getInstallSourceInfo, and older
                    // versions use getInstallerPackageName; the name can be null when no installer
                    // was recorded.
                    val installPackage = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                            packageManager.getInstallSourceInfo(context.packageName).installingPackageName
                        else ->
                            packageManager.getInstallerPackageName(context.packageName)
                    }
                    Either.Left(
                        Either.Right(
                            BadInstallation(
                                installer = installPackage,
                                failedChecks = setOf(CertificateKind.SIGNATURE),
                            )
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            dp0.a_2.a.d(ex)
            errorReporter.recordException(ex)
            Either.Left(Either.Left(GenericError(ex)))
        }
    }

    internal fun hasTrustedSignature(): Boolean {
        val signatures = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                val pkgInfo = packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES,
                )
                // With several signers only the current APK signers are checked; with one signer
                // the certificate history is used, so a match on a past certificate in that
                // history also passes.
                if (pkgInfo.signingInfo.hasMultipleSigners()) {
                    pkgInfo.signingInfo.apkContentsSigners
                } else {
                    pkgInfo.signingInfo.signingCertificateHistory
                }
            }
            else -> {
                val pkgInfo =
                    packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                pkgInfo.signatures
            }
        }

        // A null signature array becomes empty, so no certificates means false.
        return (signatures ?: arrayOf()).any {
            val digest = MessageDigest.getInstance("SHA")
            digest.update(it.toByteArray())
            // Base64.DEFAULT appends a line break, which trim removes before comparing against
            // trustedHashes.
            val hash = Base64.encodeToString(digest.digest(), Base64.DEFAULT).trim()
            trustedHashes.contains(hash)
        }
    }
}
