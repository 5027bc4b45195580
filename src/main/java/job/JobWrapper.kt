/*
 * Holds a job's parameters as an untyped value, with retry fixed at false.
 */
package job

import android.app.job.JobParameters

class JobWrapper(jobParameters: JobParameters) {
    val parameters: Any = jobParameters
    val retry: Boolean = false
}
