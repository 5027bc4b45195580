package extensions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment

/** The inflater of the view's context. */
val View.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

fun Intent.putExtraString(name: String, value: String?): Intent = putExtra(name, value)

/** Hands the bundle to whoever listens on requestKey in the fragment's manager. */
fun deliverResult(result: Bundle, fragment: Fragment, requestKey: String) = fragments.ViewFinder.setFragmentResult(result, fragment, requestKey)

/** The bytes as upper-case hex, two digits each. */
fun valueToString(value: ByteArray): String = app.common.AppHelpers.toHexString("%02x", value)
