package app.vignette.duration

/** From the duration step to the details step, under the name the vignettes nav host uses. */
internal typealias ActionToEnterDetails = ActionVignettesSelectDurationFragmentToEnterVignetteDetailsFragment
