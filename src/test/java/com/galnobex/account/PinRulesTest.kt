/*
 * Covers two parts of PIN entry. The stateless set-PIN rules are called directly on key and digit
 * lists built by pin(). PINInputStateController is run on real dispatchers with Only2580 as its
 * only validator. Its success and lockout callbacks complete deferreds that the tests await.
 * type() feeds digits through the controller's events flow and waits for each state change and
 * then for a settled outcome. Each test builds its own scope and cancels it at the end.
 */
package com.galnobex.account

import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pin.ui.PINInputStateController
import pin.ui.PinKey
import pin.ui.PinState
import validation.IdenticalDigitsRule
import validation.OrderRule
import validation.PinValidationRule.PinValidationResult
import validation.Validator

/** PIN rules of setting a PIN and the wrong-PIN count that locks the pad. */
class PinRulesTest {
    /**
     * Pairs each digit with its key constant, for example pin(7, 1) gives [(NUM_KEY_7, 7),
     * (NUM_KEY_1, 1)]. valueOf throws for a digit that has no such constant.
     */
    private fun pin(vararg digits: Int) = digits.map { PinKey.valueOf("NUM_KEY_$it") to (it as Any?) }

    @Test
    fun weakPinsAreRejectedByTheSetPinRules() {
        val identical = IdenticalDigitsRule("identical")
        val order = OrderRule(3, "in order")
        // Only a PIN of four equal digits fails, so 7771 passes.
        assertEquals(PinValidationResult.Error("identical"), identical.validatePin(pin(7, 7, 7, 7)))
        assertEquals(PinValidationResult.Success, identical.validatePin(pin(7, 7, 7, 1)))
        // By these assertions a run of three consecutive digits fails anywhere in the PIN,
        // ascending (123 in 4123) or descending (987 in 9870). Steps of two, as in 1357, pass.
        assertEquals(PinValidationResult.Error("in order"), order.validatePin(pin(4, 1, 2, 3)))
        assertEquals(PinValidationResult.Error("in order"), order.validatePin(pin(9, 8, 7, 0)))
        assertEquals(PinValidationResult.Success, order.validatePin(pin(1, 3, 5, 7)))
    }

    /**
     * Main is mapped to Default because this class has no Android runner, and Dispatchers.Main
     * needs one.
     */
    private object RealDispatchers : DispatcherFactory {
        override fun getIo(): CoroutineDispatcher = Dispatchers.IO
        override fun getDefault(): CoroutineDispatcher = Dispatchers.Default
        override fun getMain(): CoroutineDispatcher = Dispatchers.Default
    }

    /** Rejects every PIN but 2580, as the server does with a wrong PIN. */
    private object Only2580 : Validator<Int> {
        /**
         * Compares only the digit values and ignores the keys.
         */
        override fun validate(pinValues: List<Pair<PinKey, Int>>): Validator.Result =
            if (pinValues.map { it.second } == listOf(2, 5, 8, 0)) Validator.Result.Valid else Validator.Result.Invalid("wrong PIN")
    }

    /**
     * Builds a four-digit pad. Each key's value is the last character of its name, so NUM_KEY_8
     * maps to 8. Acceptance completes accepted with the digits, and reaching maxAttempts completes
     * locked.
     */
    private fun CoroutineScope.controller(maxAttempts: Int, accepted: CompletableDeferred<List<Int>>, locked: CompletableDeferred<Unit>) =
        PINInputStateController(
            this, RealDispatchers, 4, listOf(Only2580),
            MutableStateFlow(PinKey.values().associateWith { it.name.last().digitToInt() }),
            { accepted.complete(it) }, maxAttempts, { locked.complete(Unit) },
        )

    private suspend fun PINInputStateController<Int>.type(vararg digits: Int) {
        // Waits until the controller collects events, so the first digit is not emitted before
        // anyone listens.
        withTimeout(5_000) { events.subscriptionCount.first { it > 0 } }
        for (digit in digits) {
            val before = state.value
            events.emit(PINInputStateController.InputEvent.Input(PinKey.valueOf("NUM_KEY_$digit"), digit))
            // The identity check makes sure each digit changed the state before the next one is
            // sent. The timeout fails the test instead of letting it hang.
            withTimeout(5_000) { state.first { it !== before } }
        }
        // The fourth digit is checked after a pause; wait until the outcome is shown.
        withTimeout(5_000) { state.first { it is PinState.Error || it.pinValues.isEmpty() || it.pinValues.size == 4 } }
    }

    @Test
    fun threeWrongPinsLockThePad() = runBlocking {
        // SupervisorJob keeps one failing child from cancelling the controller's other coroutines.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val accepted = CompletableDeferred<List<Int>>()
        val locked = CompletableDeferred<Unit>()
        // With maxAttempts 3, rounds one and two show an error only, and round three locks the
        // pad.
        val pad = scope.controller(3, accepted, locked)
        repeat(2) {
            pad.type(1, 1, 1, 1)
            withTimeout(5_000) { pad.state.first { it is PinState.Error } }
            assertFalse(locked.isCompleted)
        }
        pad.type(1, 2, 3, 4)
        withTimeout(5_000) { locked.await() }
        // After the lock, the state still holds the validator's message together with the exceeded
        // flag.
        val error = pad.state.value as PinState.Error
        assertTrue(error.attemptsExceeded)
        assertEquals("wrong PIN", error.message)
        assertFalse(accepted.isCompleted)
        // The controller runs in this separate scope, not under runBlocking, so it has to be
        // cancelled here.
        scope.cancel()
    }

    @Test
    fun theRightPinAfterAWrongOneIsAccepted() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val accepted = CompletableDeferred<List<Int>>()
        val locked = CompletableDeferred<Unit>()
        val pad = scope.controller(3, accepted, locked)
        // One wrong attempt stays under the limit of 3, so the next, correct PIN still reaches the
        // success callback.
        pad.type(0, 0, 0, 0)
        withTimeout(5_000) { pad.state.first { it is PinState.Error } }
        pad.type(2, 5, 8, 0)
        assertEquals(listOf(2, 5, 8, 0), withTimeout(5_000) { accepted.await() })
        assertFalse(locked.isCompleted)
        scope.cancel()
    }
}
