/*
 * Keeps a registry of prompt providers, reloads their prompts on coroutines and publishes the
 * loaded prompts, sorted by priority, through LiveData. A refresh turns each registered provider,
 * or its cached state entry, into a map of prompts and emits it into the state flow. The collector
 * started by init then calls getPrompt on every provider in that map. Only emissions flagged as a
 * new scan reach pendingPrompts, so refreshes after an acknowledgement update the state without
 * publishing it. init must run before refreshes can be observed, and onStop cancels the scope
 * until the next init.
 */
package com.galnobex.prompt.impl

import androidx.lifecycle.MutableLiveData
import c3.flowDispatcher
import c3.launchDispatcher
import c3.scopeDispatcher
import c3.workDispatcher
import app.prompt.PromptManager
import app.prompt.PromptProvider
import app.prompt.PromptValues
import i40.CachedPromptEntry
import i40.PromptEntryMapper
import i40.PromptFilter
import io.reactivex.rxjava3.core.Maybe
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * This prompt manager sorts the prompts so the most important ones are at the top of the list.
 *
 * A clickable prompt that is shown is acknowledged right away.
 */
internal class CoroutinePromptManager : PromptManager {

    val dispatcherFactory: DispatcherFactory = DefaultDispatcherFactory

    private var job = SupervisorJob()
    private var scope = CoroutineScope(dispatcherFactory.scopeDispatcher() + job)

    /**
     * Entries are only added or replaced by id, never removed, and every refresh walks this whole
     * map.
     */
    val promptsById = ConcurrentHashMap<String, PromptProvider>()

    /**
     * The Boolean says whether this emission is a new scan whose prompts should be published; the
     * map holds the prompts of the last refresh by id.
     */
    private val state: MutableStateFlow<Pair<Boolean, Map<String, PromptProvider>>> =
        MutableStateFlow(true to emptyMap())

    private val pendingPrompts = MutableLiveData<List<PromptValues>>()
    private val promptEvents = MutableLiveData<PromptValues>()

    override fun markAcknowledged(promptId: String) {
        // Ids with no registered provider are ignored. The refresh starts only after dismissal
        // finishes, and it passes false, so the reloaded state is not reposted to pendingPrompts.
        promptsById[promptId]?.let { prompter ->
            scope.launch(dispatcherFactory.launchDispatcher()) {
                withContext(dispatcherFactory.workDispatcher()) {
                    acknowledge(prompter)
                }
                refreshInternal(false, promptId)
            }
        }
    }

    private suspend fun acknowledge(prompter: PromptProvider) {
        prompter.dismiss().await()
    }

    override fun getPromptEvents(): MutableLiveData<PromptValues> = promptEvents

    fun init() {

        // Once onStop or reset cancels the job, the scope stays inactive, so launches in it would
        // never run; a fresh job and scope are built instead.
        if (!scope.isActive) {
            job = SupervisorJob()
            scope = CoroutineScope(dispatcherFactory.scopeDispatcher() + job)
        }

        scope.launch {
            // A StateFlow hands each new collector its current value first, so each init
            // republishes the current state if it is flagged as a new scan.
            state.map { (isNewScan, prompts) ->
                val promptValuesFlow = prompts.values.map { prompter ->
                    flow {
                        // merge loads the prompts concurrently, so the list follows completion
                        // order; results without a right value are dropped.
                        emit(withContext(dispatcherFactory.workDispatcher()) { prompter.getPrompt().await() })
                    }
                }.merge().mapNotNull { it.getRightOrNull() }
                val promptValues = promptValuesFlow.toList()
                // reduce throws on an empty list, hence this branch. Sorting is ascending, so
                // priorities 3, 1, 2 come out as 1, 2, 3.
                val sortedPrompts = if (promptValues.isEmpty()) {
                    emptyList()
                } else {
                    promptValues.map { listOf(it) }
                        .reduce { acc, list -> acc + list }
                        .sortedBy { it.priority }
                }
                isNewScan to sortedPrompts
            }
                .flowOn(dispatcherFactory.flowDispatcher())
                .collect { (isNewScan, promptValues) ->
                    if (isNewScan) {
                        // Collection runs off the main thread, so postValue is needed; if several
                        // values are posted before the main thread runs, only the last is
                        // delivered.
                        pendingPrompts.postValue(promptValues)
                    }
                }
        }
    }

    /**
     * Reloads the prompts listed in [promptIds], or all prompts when none are listed.
     * Other prompts keep the value they already have in the state.
     */
    private fun refreshInternal(isNewScan: Boolean, vararg promptIds: String) {
        val currentPrompts = state.value.second
        val requestedIds = promptIds.toSet()
        // The sequence is materialised here, on the caller's thread, so the registry and the
        // current state are read before the coroutine starts.
        val flows = promptsById.asSequence()
            .mapNotNull { (id, prompter) ->
                if (requestedIds.isNotEmpty() && id !in requestedIds) {
                    // Example: with providers a, b, c, state holding a and b, and a refresh of b,
                    // a keeps its cached entry, b reloads, and c is dropped until a full refresh.
                    currentPrompts[id]?.let { Maybe.just(CachedPromptEntry(id, it)) }
                } else {
                    prompter.maybePrompt()
                        .filter(PromptFilter())
                        .map(PromptEntryMapper(id, prompter))
                }
            }
            .map { promptMaybe ->
                flow {
                    withContext(dispatcherFactory.workDispatcher()) { promptMaybe.awaitSingleOrNull() }?.let { emit(it) }
                }
            }
            .toList()
            .toTypedArray()

        scope.launch {
            val latestPrompts = merge(*flows)
                .mapNotNull { it.getRightOrNull() }
                .toList()
            if (latestPrompts.isEmpty()) {
                state.emit(isNewScan to emptyMap())
            } else {
                // If two entries share a key, the one later in completion order wins.
                val map = latestPrompts.map { mapOf(it) }
                    .reduce { acc, map -> acc + map }
                state.emit(isNewScan to map)
            }
        }
    }

    override fun refreshPrompts(vararg promptIds: String) {
        refreshInternal(true, *promptIds)
    }

    override fun addPrompt(which: PromptValues) {
        promptEvents.postValue(which)

        if (which.isPromptClickable) {
            markAcknowledged(which.id)
        }
    }

    override fun onStart() {
        init()
        refreshPrompts()
    }

    override fun onStop() {
        // Cancels the shared job, which init detects and replaces.
        scope.cancel()
    }

    override fun updatePromptList(prompts: List<PromptProvider>) {
        // A provider whose id is already registered replaces the old one.
        promptsById.putAll(prompts.map { it.id to it })
        refreshPrompts()
    }

    override fun removePrompt(which: PromptValues) {
        markAcknowledged(which.id)
    }

    override fun reset() {
        // The state is cleared before the job is cancelled, so the collector restarted by init
        // normally begins with an empty new scan and posts an empty list.
        state.value = true to emptyMap()
        job.cancel()
        init()
    }

    override fun getPrompts(): MutableLiveData<List<PromptValues>> = pendingPrompts
}
