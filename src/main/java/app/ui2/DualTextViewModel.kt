/*
 * Backs a screen with a title, subtitle, count and two texts, each held as LiveData seeded from
 * the constructor arguments, plus two one-shot events. Each text's validity is derived from its
 * LiveData through a non-empty predicate. The fire methods push Unit into the matching
 * single-event LiveData for the view to react to once.
 */
package app.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.g1_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import app.livedata.ConversionUtils
import app.livedata2.SingleEventMutableLiveData

open class DualTextViewModel(
    title: String? = null,
    subtitle: String? = null,
    count: Int = -1,
    primaryText: String? = null,
    secondaryText: String? = null
) : ScreenViewModel() {

    final override val title: LiveData<String>
    override val subtitle: LiveData<String> = n0_2(subtitle)
    final override val count: LiveData<Int>
    final override val primaryText: LiveData<String>
    final override val secondaryText: n0_2<String>

    final override val primaryTextValid: l0_2<Boolean> get() = g1_2.b(primaryText, PrimaryTextNonEmptyPredicate)
    override val primaryEvent = SingleEventMutableLiveData<Unit>()
    final override val secondaryTextValid: l0_2<Boolean> get() = g1_2.b(secondaryText, SecondaryTextNonEmptyPredicate)
    override val secondaryEvent = SingleEventMutableLiveData<Unit>()

    init {
        this.title = n0_2(title)
        // Count stays at the default of -1 when the caller passes none.
        this.count = n0_2(count)

        this.primaryText = n0_2(primaryText)
        this.secondaryText = n0_2(secondaryText)
    }

    override fun firePrimaryEvent() {
        ConversionUtils.setUnitValue(primaryEvent)
    }

    override fun fireSecondaryEvent() {
        ConversionUtils.setUnitValue(secondaryEvent)
    }
}
