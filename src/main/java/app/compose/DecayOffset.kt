package app.compose

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue

/** How far a decay fling starting at [velocity] travels before it comes to rest. */
fun calculateIntermediateDecayOffset(velocity: Float, decayAnimationSpec: DecayAnimationSpec<Float>): Float =
    decayAnimationSpec.calculateTargetValue(0f, velocity)
