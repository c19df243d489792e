/*
 * One object serves as both a menu presenter callback and a nested scroll connection, and target
 * is cast according to use. The menu methods treat target as a PanelHolder, and the scroll methods
 * treat it as a FlingState. Calling a method whose cast does not match the target throws
 * ClassCastException. The dispatching flag guards re-entry in onCloseMenu and acts as an on/off
 * switch for scroll and fling forwarding.
 */
package app.menu

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.ActionMenuView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import app.scroll.FlingState
import app.toolbar.PanelHolder

class PanelCallback(var dispatching: Boolean, val kind: Int, val target: Any?) : MenuPresenter.Callback, NestedScrollConnection {
    /**
     * A String target gets kind 2, and toString uses the default for it.
     */
    constructor(target: String, dispatching: Boolean) : this(dispatching, 2, target)
    constructor(panelHolder: PanelHolder) : this(false, 3, panelHolder)


    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val panelHolder = target as PanelHolder
        // A close that arrives while one is already in progress returns at once, so the dismissal
        // steps run only once per outer close.
        if (this.dispatching) {
            return
        }
        this.dispatching = true
        val actionMenuView: ActionMenuView? = panelHolder.decorToolbar.toolbar.menuView
        // If there is no menu view or presenter, the popup steps are skipped and the window
        // callback is still notified.
        val actionMenuPresenter: ActionMenuPresenter? = actionMenuView?.mPresenter
        if (actionMenuPresenter != null) {
            actionMenuPresenter.hideOverflowMenu()
            val actionMenuPopup: MenuPopupHelper? = actionMenuPresenter.mActionButtonPopup
            // The popup is dismissed only if it is still showing after hideOverflowMenu.
            if (actionMenuPopup != null && actionMenuPopup.isShowing) {
                actionMenuPopup.mPopup.dismiss()
            }
        }
        val callback = panelHolder.windowCallback
        // 108 is the support action bar panel feature id
        callback.onPanelClosed(108, menu)
        // Clearing the flag lets later closes run in full.
        this.dispatching = false
    }


    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        (this.target as PanelHolder).windowCallback.onMenuOpened(108, menu)
        return true
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // While dispatching is false, no leftover scroll is consumed.
        if (!this.dispatching) return Offset.Zero
        val flingState: FlingState = target as FlingState
        // The leftover is fed to the scrollable only when it is not already scrolling. Because
        // reverseIfNeeded is applied on the way in and on the way out, the returned offset is in
        // the caller's direction.
        return if (!flingState.scrollableState.isScrollInProgress) flingState.toOffset(flingState.reverseIfNeeded(flingState.scrollableState.dispatchRawDelta(flingState.reverseIfNeeded(flingState.toFloat(available))))) else Offset.Zero
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 1 shows "FALL_THROUGH" while dispatching and the target's text otherwise. Kinds
            // 2 and 3 use the default Any.toString.
            1 -> if (dispatching) "FALL_THROUGH" else target.toString()
            else -> super.toString()
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        var velocity = Velocity.Zero
        if (this.dispatching) {
            val flingState: FlingState = target as FlingState
            // If a fling is already running, velocity stays Zero, so the result is all of
            // available. When dispatching is false, Zero is returned.
            if (!flingState.isFlinging) velocity = flingState.doFlingAnimation(available)
            velocity = available - velocity
        }
        return velocity
    }
}
