/*
 * Runs one of two deferred actions picked by the case code: case 0 passes two fields of the first
 * argument, a repository and profile data to a0 on the second, and any other case offers a paste
 * menu on the activation-code input. The menu appears only when the clipboard's first plain-text
 * item, stripped of whitespace, fully matches the given pattern.
 */
package app.paste

import android.content.ClipDescription
import androidx.appcompat.widget.PopupMenu
import app.core.dispatch.ActionDispatcher
import app.databinding.ProfileFormBinding2 as ProfileFormBinding
import com.google.android.exoplayer2.source.j_2
import com.google.android.exoplayer2.source.a0
import dsrp.DsrpProfileData
import solvezo.SolveZoRepository
import com.galnobex.R
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import kotlin.jvm.internal.Ref

/**
 * Arguments are cast in run, so each must fit its case's types or run throws ClassCastException.
 */
class ClipboardPasteTask(private val arg1: Any, private val arg2: Any, private val arg3: Any, private val arg4: Any, private val case: Int) : Runnable {
	override fun run() = when (case) {
		0 -> ClipboardPasteTask0(arg1 as j_2.a_2, arg2 as j_2, arg3 as SolveZoRepository, arg4 as DsrpProfileData)
		else -> ClipboardPasteTask(arg1 as Ref.BooleanRef, arg2 as EnterActivationCodeFragment, arg3 as String, arg4 as ProfileFormBinding)
	}
	
	private fun ClipboardPasteTask0(source: j_2.a_2, downloadProfile: j_2, profilePreferences: SolveZoRepository, errorCorrection: DsrpProfileData)
		= downloadProfile.a0(source.a, source.b, profilePreferences, errorCorrection)
	
	private fun ClipboardPasteTask(special: Ref.BooleanRef, instance: EnterActivationCodeFragment, regexNum: String, binding: ProfileFormBinding)
		= with (instance) {
			// Set before any clipboard check, so the flag records an attempt even when no menu
			// appears.
			special.element = true
			// paste from clipboard
			with (clipboard) {
				if (hasPrimaryClip()) {
					val clip = clipboard.primaryClip
					val description = clip?.description
					if (clip != null && description != null && description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
						clipboard.primaryClip?.let { clipData ->
							val item = clipData.getItemAt(0)
							// Strips all whitespace, so a copied "12 34" is tested as "1234".
							val rawInput = item?.text?.replace("\\s".toRegex(), "")
							rawInput?.let {
								val pattern = regexNum.toPattern()
								// matches() requires the whole cleaned string to fit the pattern,
								// not just a part of it.
								if (pattern.matcher(rawInput).matches()) {
									// Given string is matching.
									val popup = PopupMenu(requireContext(), binding.inputField, 0, R.attr.actionOverflowMenuStyle, 0)
									val inflater = popup.menuInflater
									inflater.inflate(R.menu.menu_paste, popup.menu)
									val pasteIt = popup.menu.findItem(R.id.action_paste)
									pasteIt?.setTitle(R.string.paste)
									popup.show()
									popup.setOnMenuItemClickListener(ActionDispatcher(instance, rawInput, 14))
								}
							}
						}
					}
				}
			}
		}
}
