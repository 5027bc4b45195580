/*
 * Base class whose single state field holds a different object depending on the constructor used.
 * Each group of methods casts state to its own type: the schema methods to Payload, fromString to
 * a converter function, updateMembership to a set, and acquire/release to a pool queue. A method
 * whose type does not match the constructor throws ClassCastException. Subclasses customize
 * behaviour through the open hooks and visit.
 */
package validation

import app.callbacks4.DispatchTask
import app.payload.Payload
import app.jsonschema.ValidationFailure
import syncjob.`SyncJob$Listener` as Visitor
import com.galnobex.GalnoBex
import java.util.ArrayDeque
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Objects
import java.util.Queue
import org.everit.json.schema.ValidationException

internal abstract class ValidationContext {

    // Depending on the constructor: the current schema, the app, the enum parser, the pool queue or the member set.
    @JvmField var state: Any? = null

    open fun getInitialState(): Any? = null

    open fun accepts(state: Any?): Boolean = false

    // Members a subclass has no use for do nothing (CardLoadTask only visits).
    open fun report(cause: ValidationException) {}

    // Runs the task with the given schema as the current one and restores the previous schema afterwards.
    open fun withSchema(schema: Payload, task: DispatchTask): ValidationException? {
        Objects.requireNonNull(schema, "schema cannot be null")
        val previousSchema = state
        state = schema
        task.run()
        state = previousSchema
        // Always null; failures go through report, not this return value.
        return null
    }

    /**
     * Needs the function constructor. A null input returns null without calling the converter.
     */
    fun fromString(cause: String?): Enum<*>? {
        if(cause != null) {
            val value = cause
            val converter = state as (String) -> Enum<*>
            return converter.invoke(value)
        }
        return null
    }

    abstract fun visit(visitor: Visitor?)

    /**
     * Hooks fire only on the empty-to-non-empty and non-empty-to-empty changes, judged by the size
     * before the change. For example, adding A to an empty set calls onFirstAdded, and adding A
     * again calls nothing. Removing the only member calls onLastRemoved, and removing an absent
     * member calls nothing.
     */
    fun updateMembership(member: Any?, add: Boolean) {

        val members = state as MutableSet<Any?>
        val size = members.size

        if(add) {

            members.add(member)
            if(size == 0) {
                onFirstAdded()
            }

        } else if(members.remove(member)) {
            if(size == 1) {
                onLastRemoved()
            }
        }
    }

    open fun onFirstAdded() {}

    open fun onLastRemoved() {}

    fun acquire(): RemoteDatabaseAdapter {

        // poll gives null on an empty queue, and then a new adapter is created.
        val result  = (state as Queue<RemoteDatabaseAdapter>).poll()
        return result ?: create()
    }

    fun release(request: RemoteDatabaseAdapter) {

        val state = state as Queue<RemoteDatabaseAdapter>

        // The pool keeps at most 20 adapters and drops any released beyond that; the ArrayDeque
        // capacity of 20 does not itself limit it.
        val MAX_POOL_SIZE = 20
        if (state.size < MAX_POOL_SIZE) {
            state.offer(request)
        }
    }

    open fun create(): RemoteDatabaseAdapter = RemoteDatabaseAdapter()

    /**
     * Builds a ValidationFailure from the current schema and its location text and passes it to
     * report, which does nothing unless overridden.
     */
    fun reportError(keyword: String, message: String) =
        (state as Payload).let { report(ValidationFailure(it, keyword, message, it.locationText)) }

    open fun close() {}


    companion object {
        fun nameOf(value: Enum<*>?): String? = value?.name
    }

    /**
     * A null schema throws NullPointerException with the given message.
     */
    protected constructor(schema: Payload) {
        Objects.requireNonNull(schema, "schema cannot be null")
        state = schema
    }

    protected constructor(app: GalnoBex) {
        state = app
    }

    protected constructor(fromString: (String) -> Enum<*>) {
        state = fromString
    }

    /**
     * i == 3 creates the identity set used by updateMembership; any other value creates the queue
     * used by acquire and release.
     */
    protected constructor(i:Int) {
        state = if (i != 3) {
            ArrayDeque<RemoteDatabaseAdapter>(20)
        } else {
            // Identity-based, so two equal but distinct objects count as separate members.
            Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        }
    }
}
