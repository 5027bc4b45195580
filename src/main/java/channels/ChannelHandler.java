package channels;

/** A share target that the share sheet hands its chosen channel to (the chat-app share screens). */
public interface ChannelHandler {
}
