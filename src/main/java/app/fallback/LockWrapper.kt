/*
 * Forwards Lockable calls to a Lock, a fresh ReentrantLock unless one is passed in; subclasses may
 * override lock but not unlock.
 */
package app.fallback

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(val lock: Lock = ReentrantLock()) : Lockable {

    override fun lock() = lock.lock()

    final override fun unlock() = lock.unlock()
}
