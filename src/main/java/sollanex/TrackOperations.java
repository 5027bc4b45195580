package sollanex;

/**
 * Holds an array of Operation objects, each tagged with one of six OperationType values; it stores
 * them and does nothing else.
 */
public final class TrackOperations {

    public final Operation[] operations;

    public TrackOperations(Operation[] operations) {
        this.operations = operations;

    }

    public static final class Operation {
        public final OperationType operationType;

        public Operation(OperationType operationType) {
            this.operationType = operationType;
        }

    }

    public enum OperationType {
        REMOVE_SHORT,
        REMOVE_LONG,
        CONVERT_INTO_LONG,
        TRUNK_LONG,
        CLEAR,
        MARK_LONG
    }
}
