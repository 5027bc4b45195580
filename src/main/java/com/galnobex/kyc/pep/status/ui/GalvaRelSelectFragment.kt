package com.galnobex.kyc.pep.status.ui

import cydeto.InjectableFragment

/** The KYC step where the user says whether a PEP status applies; injected through cydeto.FragmentInjector. */
class GalvaRelSelectFragment : InjectableFragment()
