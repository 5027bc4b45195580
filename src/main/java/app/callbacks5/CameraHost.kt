package app.callbacks5

import java.util.concurrent.Executor

/** Holds the executor that camera start-up work runs on. */
class CameraHost(val executor: Executor)
