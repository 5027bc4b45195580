package bigmath

import java.math.MathContext

/** The precision the installment maths works at. */
object BigMathContext {
    fun current(): MathContext = MathContext.DECIMAL64
}
