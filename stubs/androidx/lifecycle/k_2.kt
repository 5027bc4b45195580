// Stand-in for a shortened class that merges several libraries' helpers: its no-argument form is an RxJava FlowableOnSubscribe that emits nothing and stays open until cancelled; its static l hands on to NavHostFragment.findNavController; its static D looks up a currency's flag drawable; its static I is ExoPlayer's RTP sample time; its statics F and G are the app's slider binding adapters.
package androidx.lifecycle

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

class k_2<T> : dj0.i_2<T> {
    override fun g(emitter: oj0.h_2.b_2<T>) {}

    companion object {
        @JvmStatic
        fun l(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

        /** ExoPlayer's RTP sample time: startTimeUs plus the RTP timestamp's distance from the first one, in microseconds at clockRate. */
        @JvmStatic
        fun I(startTimeUs: Long, timestamp: Long, firstReceivedTimestamp: Long, clockRate: Int): Long =
            startTimeUs + com.google.android.exoplayer2.util.Util.scaleLargeTimestamp(timestamp - firstReceivedTimestamp, 1_000_000L, clockRate.toLong())

        /** The flag drawable "country_<cc>" (as the app names flags), cc being the currency code's country part (BGN -> country_bg). */
        @JvmStatic
        fun D(resources: app.resources.ResourceProvider, currency: currency.Currency2): Int =
            resources.getDrawableId("country_" + currency.code.take(2).lowercase(java.util.Locale.ROOT))

        /** The app's slider binding adapter: a value change (by the user or in code) reaches the two-way listener. */
        @JvmStatic
        fun F(slider: com.google.android.material.slider.Slider, listener: androidx.databinding.InverseBindingListener) =
            slider.addOnChangeListener { _, _, _ -> listener.onChange() }

        /**
         * The app's slider range adapter: the two bounds (in either order), the value and the step. The value is kept
         * inside the range, and a step that does not divide the range is dropped, as Slider rejects both.
         */
        @JvmStatic
        fun G(slider: com.google.android.material.slider.Slider, bound1: Float, bound2: Float, value: Float, step: Float) {
            val from = minOf(bound1, bound2)
            val to = maxOf(bound1, bound2)
            if (to <= from) return
            slider.valueFrom = from
            slider.valueTo = to
            val steps = if (step > 0f) (to - from) / step else 0f
            slider.stepSize = if (step > 0f && Math.abs(steps - Math.round(steps)) < 1e-3f) step else 0f
            slider.value = value.coerceIn(from, to).let { v ->
                if (slider.stepSize > 0f) from + Math.round((v - from) / step) * step else v
            }.coerceIn(from, to)
        }
    }
}
