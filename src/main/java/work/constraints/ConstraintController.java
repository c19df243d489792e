package work.constraints;

import app.data.TrackingInput;

import flows.ValueStream;

import work.model.WorkSpec;

/**
 * A constraint that can hold work back until the state it tracks allows it to run.
 */
public interface ConstraintController {

    /**
     * Whether the given work requires the constraint this controller watches.
     *
     * @param spec the work to check
     * @return {@code true} if the work's constraints include this controller's constraint
     */
    boolean matchesConstraint(WorkSpec spec);

    /**
     * Whether the given work requires this constraint and the tracker's current state
     * does not satisfy it.
     *
     * @param spec the work to check
     * @return {@code true} if the work is held back by this constraint
     */
    boolean isMet(WorkSpec spec);

    /**
     * Stream of constraint states for this controller.
     *
     * @param input the tracking input
     * @return the stream of states
     */
    ValueStream track(TrackingInput input);
}
