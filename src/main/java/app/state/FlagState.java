/*
 * State holder contract for visible and active flags plus a selected UnlockTarget, which clear
 * resets.
 */
package app.state;

import app.billing6.UnlockTarget;

public interface FlagState {
    boolean isVisible();

    void setVisible(boolean flag);

    UnlockTarget getSelected();

    void setSelected(UnlockTarget flag);

    boolean isActive();

    void setActive(boolean flag);

    void clear();
}
