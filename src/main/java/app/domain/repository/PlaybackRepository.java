/*
 * Repository type that adds nothing beyond what BooleanSource declares.
 */
package app.domain.repository;

import app.source.BooleanSource;

public interface PlaybackRepository extends BooleanSource {
}
