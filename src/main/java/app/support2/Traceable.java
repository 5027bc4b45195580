package app.support2;

/**
 * Entity having ID.
 */
public interface Traceable<T> {

    /**
     * ChannelRegistry stores the entity under the id inside this value.
     */
    TypedId getIdentity();

}
