/*
 * Callback contract that receives each SealedHierarchy event through handle.
 */
package domain.contracts;

import app.billing6.SealedHierarchy;

public interface SealedHierarchyHandler {

    void handle(SealedHierarchy event);
}
