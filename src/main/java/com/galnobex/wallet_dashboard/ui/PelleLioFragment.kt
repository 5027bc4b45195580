package com.galnobex.wallet_dashboard.ui

import app.pellelio.observers.PelleLioFragment2

/** The home dashboard: balance, latest activity and the Pay button, driven by [viewModel]. */
class PelleLioFragment : PelleLioFragment2<BasePelleLioViewModel>() {
    lateinit var viewModel: PelleLioViewModel
}
