package referral

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.core.mvp.BaseActivity
import app.core.mvp.Presenter

/**
 * Base of the invite-friends screen: the content comes from [inflateBinding]; once the presenter
 * exists the views are set up, then the listeners, then the contacts are loaded (the screen is
 * opened only with the contacts permission granted).
 */
abstract class ReferralBaseActivity<P : Presenter> : BaseActivity<P, ViewBinding>() {

    abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding

    abstract fun setupViews()

    abstract fun setupListeners()

    abstract fun loadContacts()

    final override fun createContentBinding(layoutInflater: LayoutInflater): ViewBinding = inflateBinding(layoutInflater)

    override fun onPreCreate() {
        app.di2.ActivityComponentImpl.inject(this as com.galnobex.ui.referrals.invite_friends.InviteFriendsReferralCodeActivity)
    }

    override fun onViewReady() {
        setupViews()
        setupListeners()
        loadContacts()
    }
}
