package com.galnobex.lock_session.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks5.CallbackDispatcher
import app.databinding.LottieBinding
import com.galnobex.R
import com.galnobex.network.SessionManager
import com.galnobex.security.authentication.ui.AuthenticationFragment
import com.galnobex.security.authentication.ui.BaseAuthFragment.AuthResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import unlock.ui.UnlockCallback
import kotlin.coroutines.Continuation

/**
 * The lock screen started after five minutes without interaction: PIN or biometrics (the
 * AuthenticationFragment) unlock the app; a failed authentication logs out and sends the user to
 * sign-in.
 */
class UnlockActivity : AppCompatActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    // As under @AndroidEntryPoint: the activity's graph, which the authentication screen's is made from.
    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Set by the lock controller when this screen attaches; told when the screen closes unlocked. */
    var presenter: UnlockCallback? = null

    /** A subscription screen opened over this one, closed before the unlock animation plays. */
    var subscriptionScreenOpener: AutoCloseable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unlock)
        val root = findViewById<ConstraintLayout>(R.id.unlockRoot)
        val binding = LottieBinding(root, root.findViewById(R.id.unlockAnimationView))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.unlockFragmentContainer, AuthenticationFragment())
                .commit()
        }
        // Without arguments the authentication fragment answers under its own default key.
        supportFragmentManager.setFragmentResultListener("Tcl09Oh9erJpQcgp", this, CallbackDispatcher(this, binding, 0))
    }

    /** Maps an AuthResult's ordinal to its branch: 1 authenticated, 2 canceled, 3 biometrics canceled, 4 error. */
    object ResultMapping {
        @JvmField
        val switchMap = IntArray(AuthResult.values().size).also {
            it[AuthResult.AUTHENTICATED.ordinal] = 1
            it[AuthResult.CANCELED.ordinal] = 2
            it[AuthResult.BIOMETRICS_CANCELED.ordinal] = 3
            it[AuthResult.ERROR.ordinal] = 4
        }
    }

    /** Closes the screen once the unlock animation ends and tells the lock controller. */
    class FinishActivityAction(private val activity: UnlockActivity) : () -> Unit {
        override fun invoke() {
            activity.presenter?.onFinished()
            activity.finish()
        }
    }

    /** After a failed authentication: logs out and closes the screen once the app heads for sign-in. */
    class StateChangeCollector(
        private val activity: UnlockActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val sessionManager = SessionManager.getInstance()
            sessionManager.logout()
            sessionManager.navigateToLanding.first()
            activity.finish()
        }
    }
}
