/*
 * Turns each tracked value into a constraint state and offers it to a channel: isStateMet
 * returning true gives a ConstrainedState carrying the controller's reason code, otherwise the
 * shared UnconstrainedState instance is sent.
 */
package work.constraints;

import channels.ChannelProducer;
import channels.SendScope;

import work.state.ConstrainedState;
import work.state.ConstraintState;
import work.state.UnconstrainedState;

public final class ConstraintStateSender {
    public final AbstractConstraintController controller;
    public final SendScope channel;

    public ConstraintStateSender(AbstractConstraintController controller, SendScope channel) {
        this.controller = controller;
        this.channel = channel;
    }

    public final void emitState(Object trackedValue) {
        AbstractConstraintController controller = this.controller;
        ConstraintState state = controller.isStateMet(trackedValue)
                ? new ConstrainedState(controller.getReason())
                : UnconstrainedState.INSTANCE;
        ((ChannelProducer) channel).trySend_JP2dKIU(state);
    }
}
