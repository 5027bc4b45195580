package core.async

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Each instance owns two pools, and singlePool runs tasks one at a time.
 */
class AsyncExecutors() {

	/** The name its log messages carry. */
	val tag = "Core_AsyncHandler"
	
	/**
	 * 'ExecutorService' based on [Executors.newCachedThreadPool].
	 */
	val cachedPool: ExecutorService = Executors.newCachedThreadPool()
	
	/**
	 * 'ExecutorService' based on [Executors.newSingleThreadExecutor].
	 */
	val singlePool: ExecutorService = Executors.newSingleThreadExecutor()
}
