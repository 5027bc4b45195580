/*
 * Fun interface taking a JobWrapper, so a lambda can implement it directly.
 */
package app.callbacks6

import job.JobWrapper

fun interface DataCallback {

    fun accept(data: JobWrapper)
}
