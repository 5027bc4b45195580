package app.profile.bind

import android.content.ContextWrapper
import android.content.Intent
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import app.popup.PopupInfo
import com.galnobex.GalnoBex
import com.galnobex.occupation.domain.UserOccupation
import com.galnobex.ui.settings.profile.MyProfileActivity
import com.galnobex.ui.settings.profile.occupation.UserOccupationActivity
import org.parceler.Parcels

// Ui Model Observer; [kind] selects which update is applied to [target].
internal class ProfileChangeObserver2(
  private val target: ContextWrapper,
  private val kind: Int,
) : Observer<Any?> {
  /**
   * Kinds 0–3 require a MyProfileActivity target; any other kind requires a GalnoBex target and a
   * PopupInfo value. Otherwise the cast throws ClassCastException.
   */
  override fun onChanged(value: Any?) {
    when (kind) {
      0 -> {
        val activity = target as MyProfileActivity
        activity.binding.valueText.text = value as String?
        val layout: LinearLayout = activity.binding.valueLayout
      }
      1 -> {
        val activity = target as MyProfileActivity
        // The value must be a non-null Boolean, or the cast throws.
        activity.binding.saveButton.isEnabled = value as Boolean
      }
      2 -> {
        val activity = target as MyProfileActivity
        activity.binding.statusText.text = value as String?
      }
      3 -> {
        val activity: ComponentActivity = target as MyProfileActivity
        val occupation = value as UserOccupation?
        val intent = Intent(activity, UserOccupationActivity::class.java)
        intent.putExtra("preselected-item", Parcels.wrap(occupation))
        // Request code 1 marks the result as coming from the occupation picker.
        activity.startActivityForResult(intent, 1)
      }
      else -> {
        // Shows the popup through the handler registered for its type.
        val app = target as GalnoBex
        val popupInfo = value as PopupInfo
        val navigator = app.popupNavigator
        val handler = navigator.handlers[popupInfo.type]
        // A popup type with no registered handler, or whose handler returns null, is dropped
        // without launching anything.
        if (handler != null) {
          val result = handler.resolve(popupInfo, navigator.context)
          if (result != null) {
            navigator.launcher.launch(result.destination, result.args)
          }
        }
      }
    }
  }
}
