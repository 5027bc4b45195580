// Stand-in for the default sink of a library's work queue under its renamed name (the library is not on the class path):
// post takes a queue's Job; what a sink does with it nothing in the tree shows, so each sink gives its own post.
package work;

public abstract class DefaultWorkSink implements WorkSink {
    public abstract void post(WorkQueue.Job job);
}
