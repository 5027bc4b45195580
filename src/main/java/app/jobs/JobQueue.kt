package app.jobs

/** A queue of jobs; [Job] is one queued job. */
class JobQueue {
    interface Job
}
