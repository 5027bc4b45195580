/*
 * Gathers unrelated helpers behind one class: a Firebase component factory, a FeatureManager
 * callback that starts a settings load, a TextView style rule for KYC status, and companion
 * utilities. The companion builds analytics events by wrapping the logger classes in namedLog or
 * setLog. It also formats AVC and HEVC codec strings, escapes protobuf bytes into C-style text,
 * and records which Facebook SDK features appear in a throwable's stack trace. The only state
 * these paths share is loggingEnabled, which gates the stack-trace reporting, and the lazily
 * filled FeatureManager.featureMapping.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics.events

import analytics4.Message2 as Message
import analytics4.Status2 as Status
import analytics4.LogFactory.namedLog
import analytics4.LogFactory.setLog
import android.content.Context
import android.graphics.Typeface
import android.view.MotionEvent
import android.widget.TextView
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.emoji2.text.h
import app.profile.injection.ProfileItemMarker
import com.google.protobuf.ByteString
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import dependencies.ComponentDependency
import fbappevents.AppEventsComponent
import fbappevents.SettingsLoadListener
import fbcrashshield.CrashShieldHandler
import fbinstrument.InstrumentData
import fbinternal.FeatureManager
import fbinternal.SettingsLoader
import fbsdk.FacebookSdk
import fbsdk.UserSettings
import kotlinx.coroutines.internal.Symbol
import media.Util
import org.json.JSONArray
import provided.ProvidedComponent
import saveable.LocalSaveableStateRegistry
import saveable.SaveableStateHolder
import locale.support.JavaLocale
import textlocale.LocaleWrapper2

class AppLogHelper : ProfileItemMarker, ComponentFactory<Any>, FeatureManager.Callback {

    /**
     * Hands the container a new ProvidedComponent on every call.
     */
    override fun create(container: ComponentContainer): Any {
        container.get(ComponentDependency::class.java)
        return ProvidedComponent()
    }

    override fun onCompleted(enabled: Boolean) {
        // Only a true result starts work, and nothing runs while CrashShieldHandler reports
        // AppEventsComponent as crashing. The listener is added before load() so it is already
        // registered when loading reports back. Any throwable from either step goes to
        // CrashShieldHandler instead of leaving the callback.
        if (enabled) {
            AppEventsComponent.state
            if (!CrashShieldHandler.isObjectCrashing(AppEventsComponent::class.java)) {
                try {
                    val listener = SettingsLoadListener()
                    SettingsLoader.listeners.add(listener)
                    SettingsLoader.load()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(AppEventsComponent::class.java, e)
                }
            }
        }
    }

    // Italic while verification is requested, normal otherwise.
    fun TextView.applyKycStatusStyle(status: KYCStatus?) {
        // Passing the current typeface keeps its family and changes only the style. A null status
        // takes the normal branch.
        if (status == KYCStatus.VERIFICATION_REQUESTED) {
            setTypeface(typeface, Typeface.ITALIC)
        } else {
            setTypeface(typeface, Typeface.NORMAL)
        }
    }

    companion object {
        @JvmField
        var loggingEnabled = false

        @JvmField
        val sharedInstance = AppLogHelper()

        @JvmField
        val REMOVE_PREPARED: Any = Symbol("REMOVE_PREPARED")

        @JvmField
        val defaultInstance = AppLogHelper()

        @JvmField
        val nalStartCode = byteArrayOf((1 shr 24).toByte(), (1 shr 16).toByte(), (1 shr 8).toByte(), 1)

        @JvmField
        val profileSpaceLetters = arrayOf("", "A", "B", "C")

        /**
         * Runs once, when the companion object is first initialized.
         */
        init {
            com.google.gson.internal.b_2()
        }

        @JvmStatic
        fun personalDetailsEvent(state: Status, step: Message? = null, abandoned: Boolean = false) =
            namedLog("Enter Personal Details", PersonalDetailsAnalyticsLogger(state, step, abandoned))

        @JvmStatic
        fun userDetailsEvent(phone: String? = null, name: String? = null, email: String? = null, country: String? = null) =
            setLog(UserDetailsAnalyticsLogger(phone, name, email, country))

        @JvmStatic
        fun avcCodecString(profile: Int, profileCompat: Int, level: Int): String {
            // Each value prints as at least two uppercase hex digits. For example, profile 100,
            // compat 0 and level 31 give "avc1.64001F".
            return "avc1.%02X%02X%02X".format(profile, profileCompat, level)
        }

        @JvmStatic
        fun hevcCodecString(profileSpace: Int, profile: Int, profileCompat: Int, level: Int, tierFlag: Boolean, constraintFlags: IntArray): String {
            // 'H' marks the high tier and 'L' the low tier; the tier letter directly precedes the
            // level number.
            val tier = if (tierFlag) 'H' else 'L'
            val result = StringBuilder(Util.formatInvariant("hvc1.%s%d.%X.%c%d", profileSpaceLetters[profileSpace], profile, profileCompat, tier, level))
            // Trailing zero constraint bytes are left out.
            var i = constraintFlags.size
            // Scans back from the end. Flags [0x90, 0, 0, 0, 0, 0] leave i at 1, so profileSpace
            // 0, profile 1, compat 6 and level 93 give "hvc1.1.6.L93.90". Empty or all-zero flags
            // add nothing.
            while (i > 0 && constraintFlags[i - 1] == 0) {
                i--
            }
            for (j in 0..i - 1) {
                result.append(".%02X".format(constraintFlags[j]))
            }
            return result.toString()
        }

        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            // The input size is only a starting capacity, since escapes make the output longer.
            val b = StringBuilder(input.size())
            for (i in 0..input.size() - 1) {
                val byte: Byte = input.byteAt(i)
                when (byte) {
                    // Named escapes are checked first. Other bytes from 32 to 126 are copied as
                    // characters, and every remaining byte becomes an octal escape.
                    7.toByte() -> b.append("\\a")
                    8.toByte() -> b.append("\\b")
                    12.toByte() -> b.append("\\f")
                    10.toByte() -> b.append("\\n")
                    13.toByte() -> b.append("\\r")
                    9.toByte() -> b.append("\\t")
                    11.toByte() -> b.append("\\v")
                    92.toByte() -> b.append("\\\\")
                    39.toByte() -> b.append("\\\'")
                    34.toByte() -> b.append("\\\"")
                    else -> if (byte.toInt() in 32..126) {
                        b.append(byte.toInt().toChar())
                    } else {
                        // Three-digit octal escape.
                        b.append('\\')
                        // Masking keeps only the top two bits, so a negative byte such as -1 still
                        // yields 3, 7, 7, written as \377; byte 0 yields \000.
                        b.append(((byte.toInt().ushr(6) and 3) + 48).toChar())
                        b.append(((byte.toInt().ushr(3) and 7) + 48).toChar())
                        b.append(((byte.toInt() and 7) + 48).toChar())
                    }
                }
            }
            return b.toString()
        }

        @JvmStatic
        fun reportFacebookFeatureUsage(e: Throwable?) {
            // Returns at once for a null throwable or while logging is disabled. Otherwise each
            // stack frame's class name is matched to at most one feature.
            if (loggingEnabled && e != null) {
                val features = HashSet<String>()
                val st: Array<StackTraceElement> = e.stackTrace
                for (element in st) {
                    val className = element.className
                    // The mapping is filled on first use while holding FeatureManager.lock, so
                    // concurrent callers cannot both populate it. Later calls find it non-empty
                    // and skip the filling.
                    val mapping = synchronized(FeatureManager.lock) {
                        FeatureManager.featureMapping.also { featureMapping ->
                            if (featureMapping.isEmpty()) {
                                featureMapping[FeatureManager.Feature.AAM] = arrayOf("com.facebook.appevents.aam.")
                                featureMapping[FeatureManager.Feature.CodelessEvents] = arrayOf("com.facebook.appevents.codeless.")
                                featureMapping[FeatureManager.Feature.ErrorReport] = arrayOf("com.facebook.internal.instrument.errorreport.")
                                featureMapping[FeatureManager.Feature.AnrReport] = arrayOf("com.facebook.internal.instrument.anrreport.")
                                featureMapping[FeatureManager.Feature.PrivacyProtection] = arrayOf("com.facebook.appevents.ml.")
                                featureMapping[FeatureManager.Feature.SuggestedEvents] = arrayOf("com.facebook.appevents.suggestedevents.")
                                featureMapping[FeatureManager.Feature.RestrictiveDataFiltering] =
                                    arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                                featureMapping[FeatureManager.Feature.IntelligentIntegrity] =
                                    arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                                featureMapping[FeatureManager.Feature.EventDeactivation] = arrayOf("com.facebook.appevents.eventdeactivation.")
                                featureMapping[FeatureManager.Feature.OnDeviceEventProcessing] =
                                    arrayOf("com.facebook.appevents.ondeviceprocessing.")
                                featureMapping[FeatureManager.Feature.IapLogging] = arrayOf("com.facebook.appevents.iap.")
                                featureMapping[FeatureManager.Feature.Monitoring] = arrayOf("com.facebook.internal.logging.monitor")
                            }
                        }
                    }
                    var feature = FeatureManager.Feature.Unknown
                    // The first prefix the class name starts with, case-sensitively, picks the
                    // feature, and the labeled break stops both loops. For example, a frame in
                    // com.facebook.appevents.iap maps to IapLogging, while unmatched frames stay
                    // Unknown and are skipped.
                    search@ for (entry in mapping) {
                        for (classNameSegment in entry.value) {
                            if (className.startsWith(classNameSegment, false)) {
                                feature = entry.key
                                break@search
                            }
                        }
                    }
                    if (feature != FeatureManager.Feature.Unknown) {
                        // Each matching frame writes a flag for its feature into private shared
                        // preferences. The HashSet then drops repeated feature names before
                        // reporting.
                        FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", Context.MODE_PRIVATE).edit()
                            .putString("FBSDKFeature$feature", "12.3.0").apply()
                        features.add(feature.toString())
                    }
                }
                FacebookSdk.loggingBehaviors
                // Feature names are saved as a JSON array only when auto-logging of app events is
                // on and at least one frame matched.
                if (UserSettings.autoLogAppEventsEnabled() && features.isNotEmpty()) {
                    val jsonArray = JSONArray(features)
                    InstrumentData(jsonArray).save()
                }
            }
        }

        @JvmStatic
        @Composable
        fun currentColorScheme(): ColorScheme {
            // Both theme readers are composable, so they can only be called during composition.
            return MaterialTheme.colorScheme
        }

        @JvmStatic
        @Composable
        fun currentTypography(): Typography {
            return MaterialTheme.typography
        }

        @JvmStatic
        fun hasSource(event: MotionEvent, source: Int): Boolean {
            // True only when every bit of source is also set in the event's source. For example,
            // event source 0x1002 passes for source 0x0002 but fails for 0x1003.
            return (event.source and source) == source
        }

        @JvmStatic
        @Composable
        fun rememberEmojiCompatState(): SaveableStateHolder {
            val holder = h(saver = SaveableStateHolder.Saver) { SaveableStateHolder() }
            // Reassigned on every call, so the holder always points at whatever
            // LocalSaveableStateRegistry provides at this point in the composition.
            holder.parentRegistry = LocalSaveableStateRegistry.current
            return holder
        }

        @JvmStatic
        fun String.toLowerCase2(locale: LocaleWrapper2): String {
            val platformLocale = locale.tag
            // The tag must be a JavaLocale; any other type makes the cast throw
            // ClassCastException.
            return lowercase((platformLocale as JavaLocale).javaLocale)
        }

        @JvmStatic
        fun describeMode(mode: Int): String {
            // Values outside 0 to 2 are described rather than rejected. For example, 5 gives
            // "Invalid(value=5)".
            return when (mode) {
                0 -> "Blocking"
                1 -> "Optional"
                2 -> "Async"
                else -> "Invalid(value=$mode)"
            }
        }
    }
}
