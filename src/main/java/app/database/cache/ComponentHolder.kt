/*
 * Pairs a guard object with a state object whose types depend on the constructor, so each group of
 * methods works only on instances built for it. Mode 3 gives a work-id map locked on guard, mode 6
 * gives a record list with a dirty flag, the default mode gives a per-thread value holder, and the
 * r.e_2 constructor gives a size set. A method called on an instance built another way fails with
 * ClassCastException or NullPointerException.
 */
package app.database.cache

import android.app.job.JobParameters
import android.os.Bundle
import android.util.Size
import androidx.work.impl.model.WorkGenerationalId
import app.callbacks6.DataCallback
import dsrp.transaction.ApduSession
import app.model.CardProfileRecord
import app.transaction.context.ContactlessContext
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class ComponentHolder {

	/**
	 * Lock, flag or reference holder depending on the constructor; the work-map methods
	 * synchronize on it and require it to be non-null.
	 */
	val guard: Any?

	val state: Any

	/**
	 * Records the thread that built the instance as its state.
	 */
	constructor(guard: Any?) {
		this.guard = guard
		state = Thread.currentThread()
	}

	constructor(jobParameters: JobParameters, jobCompleteListener: DataCallback) {
		guard = jobParameters
		state = jobCompleteListener
	}

	/**
	 * A null info is never supported, a null guard accepts every size, and otherwise the width g
	 * and height h must be in the set; for example, a set holding 1920x1080 and info 1920, 1080
	 * gives true.
	 */
	fun isSizeSupported(info: androidx.camera.core.impl.c_2?): Boolean {
		if (info == null) {
			return false
		}
		if (guard == null) {
			return true
		}
		val size = Size(info.g, info.h)
		@Suppress("unchecked_cast")
		return (state as Set<Size>).contains(size)
	}

	constructor(database: s5.o_2) {
		guard = database
		// Membership in this set is by reference, not by equals.
		state = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
	}

	constructor(contextual: ContactlessContext, apduSession: ApduSession) {
		guard = contextual
		state = apduSession
	}

	constructor(arg: r.e_2?) {
		guard = arg
		// Copies arg.a, so later changes to it do not reach this set; a null arg leaves the set
		// empty and the guard null, which makes isSizeSupported accept any non-null info.
		state = arg?.let { HashSet(ArrayList(arg.a)) } ?: Collections.emptySet<Any>()
	}

	/**
	 * Fills the list from the given records and only then clears the dirty flag that mode 6 and
	 * markSet raise.
	 */
	@Synchronized
	fun replaceRecords(list: ArrayList<CardProfileRecord>) {
		@Suppress("unchecked_cast")
		val records = state as CopyOnWriteArrayList<CardProfileRecord>
		records.clear()
		for (cardDetails in list) records.add(cardDetails)
		(guard as AtomicBoolean).set(false)
	}

	/**
	 * The holder maps a thread id to an index through a(id), where a negative index means absent;
	 * reads take no lock.
	 */
	@Suppress("unchecked_cast")
	var currentValue: Any?
		get() {
			val holder = (guard as AtomicReference<s1.c_2>).get()
			val id = Thread.currentThread().id
			val index = holder.a(id)
			return if (index < 0) null else holder.c[index]
		}
		set(value) {
			val id = Thread.currentThread().id
			// Writes lock on state: an existing slot is overwritten in place, and a new id
			// replaces the referenced holder with whatever holder.b(id, value) returns.
			synchronized(state) {
				val holder = (guard as AtomicReference<s1.c_2>).get()
				val index = holder.a(id)
				val insertNewEntry = index < 0
				if (!insertNewEntry) {
					holder.c[index] = value
				}
				if (insertNewEntry) {
					(guard).set(holder.b(id, value))
				}
			}
		}

	/**
	 * Raises the dirty flag again; replaceRecords is what lowers it.
	 */
	fun markSet() {
		(guard as AtomicBoolean).set(true)
	}

	// Empties the cached records (mode 6); the stale flag is left as it is.
	fun clear() {
		(state as MutableList<*>).clear()
	}

	fun containsWork(id: WorkGenerationalId): Boolean {
		synchronized(guard!!) { return (state as Map<*, *>).containsKey(id) }
	}

	/**
	 * Under the guard lock, repeated calls with one id return the same wrapper, which is created
	 * and stored only on the first call.
	 */
	fun getOrCreate(id: WorkGenerationalId): j6.t_2 {
		synchronized(guard!!) {
			@Suppress("unchecked_cast")
			val state = state as MutableMap<WorkGenerationalId, j6.t_2>
			var wrapper: j6.t_2? = state[id]
			if (wrapper == null) {
				wrapper = j6.t_2(id)
				state[id] = wrapper
			}
			return wrapper
		}
	}

	/**
	 * Returns null when the id was never stored.
	 */
	fun removeWork(id: WorkGenerationalId): j6.t_2? {
		synchronized(guard!!) {
			@Suppress("unchecked_cast")
			return (state as MutableMap<WorkGenerationalId, j6.t_2>).remove(id)
		}
	}

	/**
	 * Collects every entry whose id has this workSpecId, drops those keys and returns their
	 * wrappers in map order; for example, ids A gen 0, A gen 1 and B gen 0 with spec A return two
	 * wrappers and leave B.
	 */
	fun removeByWorkSpecId(workSpecId: String): List<j6.t_2> {
		synchronized(guard!!) {
			@Suppress("unchecked_cast")
			val tokens = state as MutableMap<WorkGenerationalId, j6.t_2>
			val idsInBucket = tokens.filterKeys { it.workSpecId == workSpecId }
			tokens.keys.removeAll(idsInBucket.keys)
			return idsInBucket.values.toList()
		}
	}

	// The mode picks which pair of holder objects gets created.
	constructor(mode: Int) {
		when (mode) {
			3 -> {
				guard = Any()
				state = LinkedHashMap<WorkGenerationalId, j6.t_2>()
			}

			4 -> {
				guard = AtomicInteger()
				state = AtomicInteger()
			}

			6 -> {
				// Starts dirty, so the records count as stale until the first replaceRecords.
				val dirty = AtomicBoolean()
				guard = dirty
				dirty.set(true)
				state = CopyOnWriteArrayList<CardProfileRecord>()
			}

			8 -> {
				guard = Bundle()
				state = HashMap<Any?, Any?>()
			}

			else -> {
				// Starts the per-thread holder at s1.d.a; the plain state object serves only as
				// the setter's lock.
				guard = AtomicReference(s1.d.a)
				state = Any()
			}
		}
	}
}
