/*
 * Marker interface extending ViewBase, with no members of its own.
 */
package app.rewardedvideo2;

import app.mvp.ViewBase;

public interface ScreenView extends ViewBase {
}
