package networkcheck

import app.mvp2.View2

/**
 * The no-connection popup as its presenter sees it: a scoped view that shows no state of its own.
 */
interface ScreenView : View2
