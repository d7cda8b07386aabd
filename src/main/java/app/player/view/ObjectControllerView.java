/*
 * Fixes ControllerView's view type to Object and adds controller listener callbacks.
 */
package app.player.view;

import controller.ControllerListener;

public interface ObjectControllerView extends ControllerView<Object>, ControllerListener {
}
