/*
 * Constraint controller for work whose required network type is NOT_ROAMING; it reports reason 7
 * and treats the constraint as unsatisfied while the tracked NetworkState is disconnected or its
 * isNotRoaming flag is false.
 */
package work.constraints;

import app.data.Logger;
import app.data.NetworkType;

import work.model.WorkSpec;
import work.state.NetworkState;
import work.trackers.ConstraintTracker;

public final class NetworkNotRoamingController extends AbstractConstraintController {

    public final int reason;

    static {
        Logger.createTag("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
        this.reason = 7;
    }

    @Override
    public final boolean matchesConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public final int getReason() {
        return reason;
    }

    @Override
    public final boolean isStateMet(Object object) {
        NetworkState networkState = (NetworkState) object;
        // A connected network with isNotRoaming set is the only state that returns false.
        return !networkState.isConnected || !networkState.isNotRoaming;
    }
}
