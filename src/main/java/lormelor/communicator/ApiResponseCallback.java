package lormelor.communicator;

/**
 * Receives the outcome of a remote management API call; the APIs hand it to the communicator that
 * started them.
 */
public interface ApiResponseCallback {
}
