package pin

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import com.galnobex.R

/** One dot of the PIN pad; it shows unfilled until its digit is entered. */
class PinDotView(context: Context) : AppCompatImageView(context) {
    init {
        setImageResource(R.drawable.pin_dot_unfilled)
    }
}

/** Empties a dot again (unfilled image, no tint); a null dot, as from a failed cast, is ignored. */
val dotResetAction: (PinDotView?) -> Unit = {
    it?.apply {
        setImageResource(R.drawable.pin_dot_unfilled)
        ImageViewCompat.setImageTintList(this, null)
    }
}

/** [dotResetAction] as an object, for the callers that name it so. */
object PinDotResetter : (PinDotView?) -> Unit {
    val instance: PinDotResetter
        get() = this

    override fun invoke(dot: PinDotView?) = dotResetAction(dot)
}
