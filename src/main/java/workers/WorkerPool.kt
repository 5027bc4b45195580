package workers

/** Threads working for one owner. */
class WorkerPool {
    val workers: MutableList<Thread> = ArrayList()

    companion object {
        /** Interrupts every worker of the pool and forgets them. */
        @JvmStatic
        fun killAllWorkers(pool: WorkerPool) {
            synchronized(pool.workers) {
                pool.workers.forEach { it.interrupt() }
                pool.workers.clear()
            }
        }
    }
}
