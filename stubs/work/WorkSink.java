// Stand-in for the sink of a library's work queue under its renamed name (the library is not on the class path): the type
// WorkQueue.sink holds; DefaultWorkSink is the kind that takes posted jobs.
package work;

public interface WorkSink {
}
