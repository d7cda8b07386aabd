/*
 * Three lifecycle states: running, suspended and archived.
 */
package app.model;

public enum LifecycleState {
    RUNNING,
    SUSPENDED,
    ARCHIVED
}
