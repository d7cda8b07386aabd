package app.repository;

import data.SyncRepository;

/**
 * Adds no members of its own to SyncRepository.
 */
public interface SyncStore extends SyncRepository {
}
