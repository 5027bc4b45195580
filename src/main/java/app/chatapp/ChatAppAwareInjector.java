package app.chatapp;

/**
 * ChatAppBaseFragment passes itself to this, cast to ActiveCardProcessor.
 */
public interface ChatAppAwareInjector {

    void injectChatAppAware(ActiveCardProcessor fragment);
}
