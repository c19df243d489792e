package work.constraints;

import app.data.TrackingInput;
import app.ui.TrackingBlock;

import flows.StreamBuilders;
import flows.ValueStream;

import work.model.WorkSpec;
import work.trackers.ConstraintTracker;

/**
 * Base for constraint controllers that read their state from a {@link ConstraintTracker}.
 */
public abstract class AbstractConstraintController implements ConstraintController {
    public final ConstraintTracker tracker;

    public AbstractConstraintController(ConstraintTracker constraintTracker) {
        this.tracker = constraintTracker;
    }

    @Override
    public final boolean isMet(WorkSpec workSpec) {
        // Work is held back only if it requires this constraint and the tracker's current state
        // leaves it unsatisfied. Short-circuiting skips reading the state for work that does not
        // need it.
        return matchesConstraint(workSpec)
                && isStateMet(tracker.currentState());
    }

    @Override
    public final ValueStream track(TrackingInput object) {
        // The input argument is not used; the stream is built from a block over this controller.
        return StreamBuilders.fromBlock(new TrackingBlock(this, null, 18));
    }

    /** Reason code reported while the constraint holds work back. */
    public abstract int getReason();

    /** Whether the tracked value leaves the constraint unsatisfied. */
    public abstract boolean isStateMet(Object object);
}
