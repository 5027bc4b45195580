package com.galnobex.loyalty_cards.capture_card.ui

import androidx.fragment.app.Fragment
import app.permission.CallbackPermissionRequest
import app.permission.PermissionResult
import app.permission.createPermissionRequest

/**
 * Registers a request for the permissions on this fragment (call before it starts); launching it
 * asks for them and reports the outcome to onResult.
 */
fun Fragment.registerCallbackPermissionRequest(
    permissions: Set<String>,
    onResult: (PermissionResult) -> Unit
): CallbackPermissionRequest = createPermissionRequest(
    requireContext(), this::registerForActivityResult, this::registerForActivityResult, permissions,
    this::shouldShowRequestPermissionRationale, onResult
)
