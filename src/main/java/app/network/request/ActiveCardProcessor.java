package app.network.request;

/** The handler an HttpRequest carries; named as a field type only. */
public interface ActiveCardProcessor {
}
