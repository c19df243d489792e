/*
 * Constraint controller for work whose required network type is METERED; the base isMet holds such
 * work back while the tracked NetworkState is disconnected or not metered, and the state carries
 * reason 7.
 */
package work.constraints;

import app.data.Logger;
import app.data.NetworkType;

import work.model.WorkSpec;
import work.state.NetworkState;
import work.trackers.ConstraintTracker;

public final class NetworkMeteredController extends AbstractConstraintController {

    public final int reason;

    static {
        Logger.createTag("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
        this.reason = 7;
    }

    @Override
    public final boolean matchesConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public final int getReason() {
        return reason;
    }

    @Override
    public final boolean isStateMet(Object object) {
        NetworkState networkState = (NetworkState) object;
        // Being connected and metered is the only state that returns false and so lets the work
        // run.
        return !networkState.isConnected || !networkState.isMetered;
    }
}
