package app.payments

/** Posted on the EventBus when the token's state changed, so screens show or hide "Activate payments". */
class ActivatePaymentsButtonVisibilityChange
