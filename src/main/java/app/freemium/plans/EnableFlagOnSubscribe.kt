/*
 * On subscribe, sets the eligibility preferences' splash-shown flag to true, then calls the
 * emitter's a().
 */
package app.freemium.plans

class EnableFlagOnSubscribe(val owner: SubscriptionPlansRepository) : dj0.e_2 {
    override fun subscribe(emitter: dj0.c_2) {
        owner.eligibilityPrefs.setSplashShown(true)
        (emitter as nj0.b_2.a_2).a()
    }
}
