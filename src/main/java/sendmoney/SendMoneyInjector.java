package sendmoney;

/**
 * SendMoneyBaseFragment casts its generated component to this, so it must implement it.
 */
public interface SendMoneyInjector {
    void inject();
}
