package viewmodelfactory;

/** Holds the entry point through which the service component hands out worker creators. */
public final class WorkerCreators {
    private WorkerCreators() {
    }

    public interface WorkerCreatorEntryPoint {
    }
}
