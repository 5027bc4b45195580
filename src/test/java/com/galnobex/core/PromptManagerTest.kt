package com.galnobex.core

import android.app.Application
import android.os.Looper
import app.either2.Either
import app.prompt.PromptPriority
import app.prompt.PromptProvider
import app.prompt.PromptValues
import app.prompt.PromptManager
import dj0.b_2
import dj0.t_2
import errors.AccountErrorSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.ApiResult
import java.util.Collections

/** S4: the dashboard's prompts (KYC and other banners) come sorted by priority; a failed prompt is left out; a shown clickable prompt is acknowledged. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromptManagerTest {
    private val dismissed = Collections.synchronizedList(mutableListOf<String>())

    private fun provider(promptId: String, priority: Int, fails: Boolean = false) = object : PromptProvider {
        override val id = promptId
        override fun getPrompt(): t_2<Either<ApiResult<AccountErrorSource>, PromptValues>> = sj0.k_2(
            if (fails) Either.Left(result.GenericError2(RuntimeException("down")))
            else Either.Right(PromptValues(id, "title $id", "message $id", 0, priority = PromptPriority(priority), isPromptClickable = true))
        )
        override fun isEligible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> = sj0.k_2(Either.Right(true))
        override fun dismiss(): b_2 = nj0.f_2 { dismissed.add(id) }
    }

    /** The app's prompt manager (internal to the app module, so made by name). */
    private fun newManager() = Class.forName("com.galnobex.prompt.impl.CoroutinePromptManager")
        .getDeclaredConstructor().apply { isAccessible = true }.newInstance() as PromptManager

    private fun <T> await(what: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun promptsAreListedByPriorityAndAFailedOneIsLeftOut() {
        val manager = newManager()
        manager.onStart()
        manager.updatePromptList(listOf(provider("kyc", 3), provider("offline", 1, fails = true), provider("card", 1), provider("rate", 2)))

        val shown = await { manager.getPrompts().value?.takeIf { it.size == 3 } }
        assertEquals(listOf("card", "rate", "kyc"), shown.map { it.id })
        manager.onStop()
    }

    @Test
    fun aShownClickablePromptIsAcknowledged() {
        val manager = newManager()
        manager.onStart()
        manager.updatePromptList(listOf(provider("kyc", 1)))
        val prompt = await { manager.getPrompts().value?.firstOrNull() }

        manager.addPrompt(prompt)
        assertEquals(prompt, await { manager.getPromptEvents().value })
        assertEquals(listOf("kyc"), await { dismissed.toList().takeIf { it.isNotEmpty() } })
        manager.onStop()
    }
}
