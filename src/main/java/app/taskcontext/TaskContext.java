package app.taskcontext;

/** What a Task2 applies itself to; Task2 names it as a parameter type only. */
public interface TaskContext {
}
