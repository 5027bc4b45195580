package payment

/** The payment service's Retrofit API (its calls are not used by the built code). */
interface PaymentApi
