package crypto

import com.google.firebase.components.ComponentContainer

/** The component container a factory callback builds its component from. */
interface AuthorizePaymentState : ComponentContainer
