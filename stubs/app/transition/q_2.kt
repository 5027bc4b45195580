// Stand-in for AndroidX's NotificationCompat.BigTextStyle under its shortened name: b = big content title, d = bigText.
package app.transition

import androidx.core.app.NotificationCompat

class q_2 : NotificationCompat.BigTextStyle() {
    var b: CharSequence? = null
        set(value) {
            field = value
            setBigContentTitle(value)
        }

    fun d(text: CharSequence?): q_2 {
        bigText(text)
        return this
    }
}
