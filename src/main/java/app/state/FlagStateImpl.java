/*
 * Mutable in-memory FlagState; visible starts true, active starts false and selected starts null.
 */
package app.state;

import app.billing6.UnlockTarget;

public final class FlagStateImpl implements FlagState {
    private boolean active;
    private UnlockTarget selected;
    private boolean visible = true;

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean flag) {
        this.visible = flag;
    }

    @Override
    public UnlockTarget getSelected() {
        return selected;
    }

    @Override
    public void setSelected(UnlockTarget flag) {
        this.selected = flag;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean flag) {
        this.active = flag;
    }

    /**
     * Resets active to false and selected to null but leaves visible untouched, so after
     * setVisible(false) and then clear, isVisible still returns false.
     */
    @Override
    public void clear() {
        active = false;
        selected = null;
    }
}
