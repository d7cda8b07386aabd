/*
 * Repository type that adds nothing beyond what UnlockRepository declares.
 */
package app.domain.repository;

import app.source.UnlockRepository;

public interface SyncRepository extends UnlockRepository {
}
