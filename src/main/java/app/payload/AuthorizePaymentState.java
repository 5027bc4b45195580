package app.payload;

/** A payment authorization's state; LoadedState carries the amount loaded for it. */
public abstract class AuthorizePaymentState {
    public static class LoadedState extends AuthorizePaymentState {
        public Number amount;
    }
}
