package app.trade.ui

import a2.*
import a2.v_2

class InvokeIfValidated(
    private val onValid: () -> Unit
) : (v_2) -> Unit {
    override fun invoke(validated: v_2) {
        // onValid runs only when f() on the validated value returns true.
        if (validated.f()) onValid()
    }
}
