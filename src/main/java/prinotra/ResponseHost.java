package prinotra;

/** Receives the outcome of the remote management calls a communicator runs. */
public interface ResponseHost {
}
