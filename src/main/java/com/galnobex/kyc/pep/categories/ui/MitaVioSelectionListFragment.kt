package com.galnobex.kyc.pep.categories.ui

import app.mitavio.screens.MitaVioSelectionListCydeTo

/** The KYC list where the user picks PEP categories (MitaVioSelectionListFragmentArgs). */
class MitaVioSelectionListFragment : MitaVioSelectionListCydeTo()
