/*
 * Implements PepService by holding a PepApi instance and declares no members of its own.
 */
package pep

import app.kyc.pep.PepService
import app.pep.PepApi

class PepServiceImpl(
    val pepService: PepApi
) : PepService
