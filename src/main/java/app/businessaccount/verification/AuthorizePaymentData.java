package app.businessaccount.verification;

/** Injector of the business-account consent activity; the activity graph implements it. */
public interface AuthorizePaymentData {
  void l();
}
