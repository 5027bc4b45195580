package lottie

import lottiecore.LottieComposition

/**
 * Holds a composition whose fonts rememberLottieFonts loads.
 */
class LottieFontsHolder(val composition: LottieComposition?)
