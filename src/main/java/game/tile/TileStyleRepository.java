/*
 * Repository specialized to TileActor.TileStyle values, adding no methods of its own.
 */
package game.tile;

import actor.TileActor;
import repos.Repository;

public interface TileStyleRepository extends Repository<TileActor.TileStyle> {
}
