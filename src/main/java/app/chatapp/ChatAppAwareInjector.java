package app.chatapp;

/**
 * ChatAppBaseFragment passes itself to this, cast to BankAccountsFragment.
 */
public interface ChatAppAwareInjector {

    void injectChatAppAware(BankAccountsFragment fragment);
}
