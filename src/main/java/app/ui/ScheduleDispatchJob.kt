/*
 * Suspends while collecting the owner's flow into a Placement for target. Kind 0 gives direction
 * 0, and any other kind gives direction 1.
 */
package app.ui

import events.EventSource
import input.InputTarget
import streams.SharedStream

suspend fun scheduleDispatchJob(kind: Int, owner: EventSource, target: InputTarget) {
    if (kind == 0) {
        SharedStream.collect(
            owner.flow,
            Placement(
                target = target,
                direction = 0,
            ),
        )
    } else {
        SharedStream.collect(
            owner.flow,
            Placement(
                target = target,
                direction = 1,
            ),
        )
    }

}
