package lottie

import lottiecore.LottieComposition

/**
 * The composition whose fonts are loaded; null until loading finishes.
 */
class LottieFontState(val composition: LottieComposition? = null)
