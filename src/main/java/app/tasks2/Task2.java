/*
 * Abstract task holding a start and end index that subclasses apply against a TaskContext.
 */
package app.tasks2;

import app.taskcontext.TaskContext;

public abstract class Task2 {

    public final int startIndex;
    public final int endIndex;

    public Task2(int start, int end) {
        this.startIndex = start;
        this.endIndex = end;
    }

    public abstract void apply(TaskContext context);

}
