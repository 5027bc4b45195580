// Stand-in for a library's work queue under its renamed name (the library is not on the class path; written from its only
// caller, app/functional/RunnableDispatcher): the queue's sink, its Job, and its Trigger, whose this$0 is the queue it serves.
package work;

public class WorkQueue {
    public WorkSink sink;

    public class Job {
    }

    public static class Trigger {
        public WorkQueue this$0;
    }
}
