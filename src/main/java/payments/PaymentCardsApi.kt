package payments

/** The backend's payment-cards API (RestClient service); no call of it is made through RemoteDataSource. */
interface PaymentCardsApi
