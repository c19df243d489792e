/*
 * One controller class covers several constraints, with type choosing what matchesConstraint reads
 * from the work spec, how isStateMet reads the tracked value and which reason code is stored. For
 * the Boolean types the tracked value must be true to satisfy the constraint; for types 2 and 3 it
 * is a NetworkState. The base isMet combines both checks.
 */
package work.constraints;

import android.os.Build;

import app.data.NetworkType;

import work.model.WorkSpec;
import work.state.NetworkState;
import work.trackers.BatteryNotLowTracker;
import work.trackers.ConstraintTracker;

/**
 * Controller whose constraint depends on {@code type}: 0 charging, 1 battery not low,
 * 2 connected network, 3 unmetered network, any other value storage not low.
 */
public final class TypedConstraintController extends AbstractConstraintController {

    public final int type;
    public final int reason;

    public TypedConstraintController(ConstraintTracker constraintTracker, int type) {
        super(constraintTracker);
        this.type = type;
        // Types 2 and 3 get reason 7, type 4 gets 9, and every other type, 0 and 1 included, gets
        // 6.
        switch (type) {
            case 2:
                this.reason = 7;
                break;
            case 3:
                this.reason = 7;
                break;
            case 4:
                this.reason = 9;
                break;
            default:
                this.reason = 6;
                break;
        }
    }

    @Override
    public final boolean matchesConstraint(WorkSpec spec) {
        switch (type) {
            case 0: {
                return spec.constraints.getRequiresCharging();
            }
            case 1: {
                return spec.constraints.getRequiresBatteryNotLow();
            }
            case 2: {
                return spec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
            }
            case 3: {
                NetworkType networkType = spec.constraints.getRequiredNetworkType();
                // TEMPORARILY_UNMETERED counts only on SDK level 30 and above: on 29 such work
                // does not match, while UNMETERED matches on any level.
                if (networkType != NetworkType.UNMETERED
                        && (Build.VERSION.SDK_INT < 30
                                || networkType != NetworkType.TEMPORARILY_UNMETERED)) {
                    return false;
                }
                return true;
            }
            default: {
                return spec.constraints.getRequiresStorageNotLow();
            }
        }
    }

    @Override
    public final int getReason() {
        return reason;
    }

    @Override
    public final boolean isStateMet(Object object) {
        switch (type) {
            case 0: {
                return !((Boolean) object).booleanValue();
            }
            case 1: {
                return !((Boolean) object).booleanValue();
            }
            case 2: {
                NetworkState networkState1 = (NetworkState) object;
                // Type 2 needs a validated connection, not merely a connected one.
                return !networkState1.isConnected
                        || !networkState1.isValidated;
            }
            case 3: {
                NetworkState networkState = (NetworkState) object;
                return !networkState.isConnected
                        || networkState.isMetered;
            }
            default: {
                return !((Boolean) object).booleanValue();
            }
        }
    }

    /**
     * This constructor fixes type 1 with reason 5, whereas the other constructor gives type 1
     * reason 6.
     */
    public TypedConstraintController(BatteryNotLowTracker batteryNotLowTracker) {
        super(batteryNotLowTracker);
        this.type = 1;
        this.reason = 5;
    }
}
