/*
 * Lists the six onboarding steps in pager order, where the ordinal equals the page index.
 */
package com.galnobex.ui.onboarding.view

enum class OnboardingStep {

	FIRST,

	SECOND,

	THIRD,

	FOURTH,

	FIFTH,

	SIXTH,
	;

	/**
	 * True for SIXTH (ordinal 5) when includeLast is true, otherwise for FIFTH (ordinal 6 - 1 - 1
	 * = 4).
	 */
	fun isLastVisible(includeLast: Boolean): Boolean =
		ordinal == values().size - 1 - if (includeLast) 0 else 1

	companion object

}
