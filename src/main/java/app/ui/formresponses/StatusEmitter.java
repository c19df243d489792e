/*
 * Copies the current value of stateFlow into one of the view model's fields. Phase 0 reads a
 * String and passes it to searchQuery.j, while any other phase reads a SyncPhase and passes it to
 * sortOrder.j. invoke builds a fresh instance through create, runs its invokeSuspend at once with
 * the unit value and returns unit.
 */
package app.ui.formresponses;

import app.responses.ResponseQueueViewModel;
import app.sync.SyncPhase;

import app.ui.action.f1_2;

import i8.f0_2;

import rb.c0_2;

import ub.a1_2;

import x8.p;

/**
 * Pushes the current state value into the view model: phase 0 the search query,
 * any other phase the sort order.
 */
public final class StatusEmitter extends o8.i_2 implements p {
    /**
     * 0 selects the search query path; any other value selects the sort order path, and create
     * maps it to 1.
     */
    public final int phase;
    public final ResponseQueueViewModel viewModel;
    public final f1_2 stateFlow;

    public StatusEmitter(ResponseQueueViewModel viewModel, f1_2 stateFlow, m8.c_2 continuation, int phase) {
        // The 2 passed up matches the two arguments invoke takes, a scope and a continuation.
        super(2, continuation);
        this.phase = phase;
        this.viewModel = viewModel;
        this.stateFlow = stateFlow;
    }

    @Override
    public final m8.c_2 create(Object obj, m8.c_2 continuation) {
        // Example: an instance with phase 3 produces a copy with phase 1, which takes the same
        // default path.
        switch (this.phase) {
            case 0:
                f1_2 stateProvider2 = stateFlow;
                return new StatusEmitter(viewModel, stateProvider2, continuation, 0);
            default:
                f1_2 stateProvider = stateFlow;
                return new StatusEmitter(viewModel, stateProvider, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int phase = this.phase;
        c0_2 scope = (c0_2) obj;
        m8.c_2 continuation = (m8.c_2) obj2;
        switch (phase) {
            case 0:
                {
                    StatusEmitter emitter = (StatusEmitter) create(scope, continuation);
                    f0_2 unit = f0_2.a;
                    emitter.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    StatusEmitter emitter = (StatusEmitter) create(scope, continuation);
                    f0_2 unit = f0_2.a;
                    emitter.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.phase) {
            case 0:
                {
                    // Runs on the incoming value before stateFlow is read, in both phases.
                    i8.a_2.f(obj);
                    // In phase 0 stateFlow must hold a String, or this cast throws.
                    String str = (String) stateFlow.getValue();
                    ResponseQueueViewModel responseQueueViewModel = this.viewModel;
                    a1_2 searchQuery = responseQueueViewModel.searchQuery;
                    searchQuery.j(null, str);
                    return f0_2.a;
                }
            default:
                {
                    i8.a_2.f(obj);
                    // In this phase stateFlow must hold a SyncPhase, or this cast throws.
                    SyncPhase syncPhase = (SyncPhase) stateFlow.getValue();
                    ResponseQueueViewModel responseQueueViewModel2 = this.viewModel;
                    a1_2 sortOrder = responseQueueViewModel2.sortOrder;
                    sortOrder.j(null, syncPhase);
                    return f0_2.a;
                }
        }
    }
}
