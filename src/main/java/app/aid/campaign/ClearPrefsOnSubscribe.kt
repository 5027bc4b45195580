package app.aid.campaign

import androidx.appcompat.app.l_2
import app.common2.Clearable
import dj0.c_2
import dj0.e_2
import alneza.AlneZaStoreImpl

// kind 0 clears the aid-campaign preferences, any other value the downgrade-prompt store's preferences
class ClearPrefsOnSubscribe(private val owner: Clearable, private val kind: Int) : e_2 {
	/**
	 * Both branches need cs to be an nj0.b_2.a_2 and call a() after the clearing call.
	 */
	override fun subscribe(cs: c_2) {
		when (kind) {
			0 -> {
				// owner must be AidCampaignPrefs for kind 0, or the cast throws
				// ClassCastException.
				l_2.c((owner as AidCampaignPrefs).prefs)
				(cs as nj0.b_2.a_2).a()
			}

			else -> {
				l_2.c((owner as AlneZaStoreImpl).prefs)
				(cs as nj0.b_2.a_2).a()
			}
		}
	}
}
