package app.repository;

import app.domain.repository.SyncRepository;

/**
 * Adds no members of its own to SyncRepository.
 */
public interface SyncStore extends SyncRepository {
}
