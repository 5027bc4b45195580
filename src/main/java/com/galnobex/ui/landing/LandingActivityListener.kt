package com.galnobex.ui.landing

/** The landing activity's loading callbacks, as its sign-in screen reaches them. */
typealias LandingActivityListener = screens.LoadingCallbacks
