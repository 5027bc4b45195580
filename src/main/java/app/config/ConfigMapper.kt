/*
 * Implements several unrelated interfaces in one class. It writes a ByteBuffer to a file and
 * reports success as a Boolean. It turns a JSON object into ConfigValues with a fallback for every
 * key, then builds AppSettings from those values. It also encodes one step of a Data Matrix
 * message by mutating the shared EncodingState, and takes its final assessment straight from the
 * risk score. parseConfig fills in defaults, but createSettings still fails as a whole when any
 * stop string is neither "allowed" nor "blocked".
 */
package app.config

import android.os.Bundle
import advice.AdviceManager
import buffers.ByteBufferFiles
import callbacks.BundleCallback
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg
import com.google.gson.internal.c_2
import config.ConfigValues
import datamatrix.CharEncoder
import datamatrix.EncodingState
import app.cvm.DeclineAction
import jsonutil.toStringSet
import logging.LogLevels
import org.json.JSONObject
import util.persistent.PersistentDelegate
import policy.DefaultPolicy
import payment.FinalAssessmentInput as RiskScore
import payment.PaymentCardKey
import payment.TerminalInfo
import rules.FeatureFlag
import rules.IdentifierRule
import rules.LoggingRule
import rules.RefreshRule
import rules.TrackingRules
import scanner.DataMatrixEncoding
import settings.AppSettings
import settings.DefaultLists
import storage.EncodeOptions
import storage.FileEncoder
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

class ConfigMapper: FileEncoder, BundleCallback, zzeg, CharEncoder, AdviceManager {
    /**
     * Only an IOException becomes false; passing data that is not a ByteBuffer throws
     * ClassCastException out of the method.
     */
    override fun writeBuffer(data: Any, file: File, options: EncodeOptions): Boolean {
        return try {
            ByteBufferFiles.writeToFile(data as ByteBuffer, file)
            true
        } catch (e: IOException) {
            false
        }
    }

    companion object {
        // Index of the next '\n' after the given index, or the length when there is none.
        @JvmStatic
        fun indexOfNextLineBreak(index: Int, sequence: CharSequence): Int {
            // The search starts at index + 1, so a '\n' at index itself is skipped: for "a\nb",
            // index 0 gives 1 and index 1 gives 3.
            val length = sequence.length
            for (i in index + 1 until length) {
                if (sequence[i] == '\n') {
                    return i
                }
            }
            return sequence.length
        }

        @JvmStatic
        fun parseConfig(configJson: JSONObject): ConfigValues {
            return ConfigValues(
                a_stop = configJson.optString("a_s", "allowed"),
                in_stop = configJson.optString("i_s", "allowed"),
                ga_stop = configJson.optString("g_s", "allowed"),
                in_st_stop = configJson.optString("in_s", "blocked"),
                dt_stop = configJson.optString("d_t", "blocked"),
                ad_pr_stop = configJson.optString("mi_p_s", "blocked"),
                push_f_stop = configJson.optString("p_f_s", "allowed"),
                sl_stop = configJson.optString("s_log", "blocked"),
                d_s_r_i = configJson.optLong("d_s_r_i", 30 * 60L),
                p_f_t = configJson.optLong("p_f_t", 60L),
                e_b_c = configJson.optInt("e_b_c", 30),
                cid_exp_t = configJson.optLong("cid_ex",28 * 24 * 3600 * 1000L),
                max_s_t = configJson.optLong("m_s_t", 3 * 3600L),
                blp_pt = configJson.optJSONArray("b_e").toStringSet(false),
                wlp_pt = configJson.optJSONArray("f_e").toStringSet(false),
                ui_a_c_t = configJson.optLong("u_a_c_t", 30 * 60L),
                d_t_w_e = configJson.optJSONArray("d_t_w_e").toStringSet(false),
                b_uid_r = configJson.optJSONArray("b_uid_r").toStringSet(false),
                dt_s_t = configJson.optLong("dt_s_t", 3 * 3600L),
                s_i_d = configJson.optLong("s_i_d", 30 * 60L),
                src_ext = configJson.optJSONArray("src_ext").toStringSet(false),
                d_e_k = configJson.optString("d_e_k", "YOUR_ENCRYPTION_KEY"),
                log_level = configJson.optString("log_level", "no_log"),
                bl_r_apps = configJson.optJSONArray("b_ua").toStringSet(false),
                c_s_stop = configJson.optString("c_s", "blocked"),
                in_st_s_stop = configJson.optString("in_st_s", "blocked"),
                prio_int = configJson.optJSONArray("pt_w_o").toStringSet(true),
                download_r_apps = configJson.optJSONArray("w_e").toStringSet(false),
                b_m_d_s_i = configJson.optLong("b_m_d_s_i", 12 * 3600L)
            )
        }

        @JvmStatic
        fun createSettings(config: ConfigValues): AppSettings {
            // The copy unions the defaults with the configured entries without modifying
            // DefaultLists, and duplicates collapse in the set.
            val adTypes = HashSet(DefaultLists.whitelist)
            adTypes.addAll(config.wlp_pt)

            // Same union pattern for the event list, merging DefaultLists.eventWhitelist with
            // d_t_w_e.
            val pers_c = HashSet(DefaultLists.eventWhitelist)
            pers_c.addAll(config.d_t_w_e)

            // Matching is exact and case-sensitive, so "Allowed" or an empty string throws here.
            val adsAllowed = config.a_stop.parseState()
            val interstitialAllowed = config.in_stop.parseState()
            // Only validated here; an unknown state throws.
            config.ga_stop.parseState()
            config.in_st_stop.parseState()
            config.dt_stop.parseState()
            config.ad_pr_stop.parseState()
            config.c_s_stop.parseState()
            val featureFlag = FeatureFlag(interstitialAllowed)
            // ui_a_c_t is scaled by 1000 here, so the default 1800 becomes 1,800,000.
            // download_r_apps is copied into a new HashSet.
            val trackingRules = TrackingRules(
                config.d_s_r_i,
                config.p_f_t,
                config.e_b_c,
                config.blp_pt,
                adTypes,
                config.ui_a_c_t * 1000,
                pers_c,
                config.b_uid_r,
                config.bl_r_apps,
                config.push_f_stop.parseState(),
                HashSet(config.download_r_apps),
                config.b_m_d_s_i
            )
            // s_i_d is scaled by 1000 (1800 becomes 1,800,000), while cid_exp_t is passed
            // unscaled.
            val refreshRule = RefreshRule(config.s_i_d * 1000, config.src_ext)
            val identifierRule = IdentifierRule(config.cid_exp_t, config.prio_int)
            // An absent or unknown log_level name falls back to level 0.
            val logLevel = LogLevels.byName[config.log_level] ?: 0
            val loggingRule = LoggingRule(logLevel, config.sl_stop.parseState())
            val defaultPolicy = DefaultPolicy()
            // The result is discarded. A bad value here throws after the rule objects are built
            // but before AppSettings is returned.
            config.in_st_s_stop.parseState()
            val gsonInternal = c_2()
            val persistentDelegate = PersistentDelegate(config.d_e_k)
            return AppSettings(
                adsAllowed,
                featureFlag,
                trackingRules,
                refreshRule,
                identifierRule,
                loggingRule,
                defaultPolicy,
                gsonInternal,
                persistentDelegate
            )
        }

        @JvmStatic
        fun String.parseState(): Boolean {
            return when(this) {
                "allowed" -> true
                "blocked" -> false
                else -> throw IllegalStateException("Invalid State")
            }
        }
    }

    /**
     * Each call writes one or two codewords and either advances pos or records a mode switch. A
     * run of two or more digits takes precedence over a mode switch.
     */
    override fun encodeChar(context: EncodingState) {
        // Count the consecutive digits starting at the current position.
        val length = context.msg.length
        var index = context.pos
        var digitCount = 0
        while (index < length && context.msg[index] in '0'..'9') {
            digitCount++
            index++
        }
        // Only two digits are consumed even in a longer run: "12345" at pos 0 writes (1 * 10 + 2)
        // + 130 = 142 and moves pos to 2. The require re-checks what the counting loop already
        // ensured.
        if (digitCount >= 2) {
            val c1 = context.msg[context.pos].code
            val c2 = context.msg[context.pos + 1].code
            require(c1 in '0'.code..'9'.code && c2 in '0'.code..'9'.code) {
                "not digits: ${c1.toChar()}${c2.toChar()}"
            }
            context.writeCodeword(((c1 - '0'.code) * 10 + (c2 - '0'.code) + 130).toChar())
            context.pos += 2
            return
        }

        val c = context.currentChar()
        // The current mode is passed as 0; a result of 0 means stay and encode the character
        // directly.
        val newMode = DataMatrixEncoding.nextEncodingMode(context.msg, context.pos, 0)
        // Each nonzero mode writes its own latch codeword and stores the mode in newEncoding
        // without advancing pos.
        if (newMode != 0) {
            when (newMode) {
                1 -> {
                    context.writeCodeword('æ')
                    context.newEncoding = 1
                }
                2 -> {
                    context.writeCodeword('ï')
                    context.newEncoding = 2
                }
                3 -> {
                    context.writeCodeword('î')
                    context.newEncoding = 3
                }
                4 -> {
                    context.writeCodeword('ð')
                    context.newEncoding = 4
                }
                5 -> {
                    context.writeCodeword('ç')
                    context.newEncoding = 5
                }
                else -> error("Illegal mode: $newMode")
            }
            return
        }

        // Codes above the plain range get a shift codeword and then code - 128 + 1, so char 200
        // writes 'ë' then 73. Otherwise 'A' (65) writes 66.
        if (DataMatrixEncoding.isExtendedAscii(c)) {
            context.writeCodeword('ë')
            context.writeCodeword((c.code - 128 + 1).toChar())
            context.pos++
        } else {
            context.writeCodeword((c.code + 1).toChar())
            context.pos++
        }
    }

    /**
     * The result depends only on riskScore.
     */
    override fun getFinalAssessment(riskScore: RiskScore, userContext: PaymentCardKey?, emvData: TerminalInfo?): DeclineAction {
        return riskScore.getAdvice()
    }

    override fun onBundle(map: Bundle) {
    }
}
