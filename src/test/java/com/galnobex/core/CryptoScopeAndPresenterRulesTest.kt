/*
 * Tests AppHelpers.createCryptoDeferred with a fake KeyStoreSource that only counts destroy calls,
 * and BasePresenter's access to its view. JUnit makes a new instance of this class for each test,
 * so the counter starts at 0 each time. The handler hands back a fixed Either, letting each test
 * choose between the success and the failure path.
 */
package com.galnobex.core

import android.app.Application
import app.common.AppHelpers
import app.core.mvp.BasePresenter
import app.core.mvp.MvpView
import app.either2.Either
import app.security.cryptoscope.CryptoScope
import app.security.cryptoscope.CryptoScopeHolder
import errors.AccountErrorSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import result.GenericError
import security.CipherHandler
import security.KeyStoreSource

/** Rules the PIN, sign-in and KYC screens rest on: a key context lives as long as its screen's scope; presenters reach their view only while it is active. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CryptoScopeAndPresenterRulesTest {
    /**
     * Incremented only by the fake's destroy.
     */
    private var destroyed = 0

    /**
     * Every member but destroy throws, so the test fails if the code under test reaches any of
     * them.
     */
    private val keys = object : KeyStoreSource {
        override val cipherTransformation get() = throw UnsupportedOperationException()
        override fun destroy() { destroyed++ }
        override fun loadKey(secureScope: CryptoScope<out KeyStoreSource>) = throw UnsupportedOperationException()
        override fun recoverKey(secureScope: CryptoScope<out KeyStoreSource>) = throw UnsupportedOperationException()
    }

    /**
     * Returns the given Either unchanged on each handle call.
     */
    private fun handler(result: Either<ApiResult<AccountErrorSource>, KeyStoreSource>) = object : CipherHandler<KeyStoreSource> {
        override suspend fun handle() = result
    }

    @Test
    fun theKeyContextIsDestroyedOnlyWhenItsScopeEnds() = runBlocking<Unit> {
        val job = Job()
        // The scope's life is tied to job, which the test later cancels.
        val result = AppHelpers.createCryptoDeferred(CoroutineScope(Dispatchers.Default + job), handler(Either.Right(keys))).await()

        // A Right carries a CryptoScopeHolder whose scope exposes the loaded keys while the job
        // lives.
        val scope = ((result as Either.Right).value as CryptoScopeHolder<*, *>).getScope()
        assertSame(keys, scope.context)
        assertEquals(0, destroyed)

        // Ending the job must destroy the keys exactly once, and reading context afterwards must
        // throw IllegalStateException.
        job.cancelAndJoin()
        assertEquals(1, destroyed)
        assertThrows(IllegalStateException::class.java) { scope.context }
    }

    @Test
    fun aFailedKeyLoadComesBackAsItsLeftAndDestroysNothing() = runBlocking<Unit> {
        val job = Job()
        val failure = Either.Left(GenericError(RuntimeException("keystore locked")))
        val result = AppHelpers.createCryptoDeferred(CoroutineScope(Dispatchers.Default + job), handler(failure)).await()

        // The Left comes back as the very same instance, and nothing is destroyed, even once the
        // job ends.
        assertSame(failure, result)
        job.cancelAndJoin()
        assertEquals(0, destroyed)
    }

    /**
     * A fake view whose isActive is set only through setActive.
     */
    private class Screen(private var active: Boolean) : MvpView {
        override val isActive get() = active
        override fun setActive(active: Boolean) { this.active = active }
    }

    private class ScreenPresenter(view: Screen) : BasePresenter<Screen>(view)

    @Test
    fun aPresenterReachesItsViewOnlyWhileActiveAndNotAfterDestroy() {
        val screen = Screen(active = false)
        val presenter = ScreenPresenter(screen)
        /**
         * An inactive view is not handed out.
         */
        assertNull(presenter.getAttachedView())

        screen.setActive(true)
        /**
         * Once active, all three accessors return the same view.
         */
        assertSame(screen, presenter.getAttachedView())
        assertSame(screen, presenter.currentView)
        assertSame(screen, presenter.currentView())

        presenter.onDestroy()
        /**
         * After onDestroy the view is withheld, although the fake still reports itself active.
         */
        assertNull(presenter.attachedView())
    }
}
