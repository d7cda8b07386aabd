/*
 * Tile snapshot typed to the piano tile adapter, board and tile style.
 */
package app.items;

import actor.PianoTileAdapter;
import actor.TileActor;

import board.TileSnapshot;

import game.tile.PianoBoard;

public final class ItemModel extends TileSnapshot<PianoTileAdapter, PianoBoard, TileActor.TileStyle> {

    /**
     * The base adapter is passed straight to the snapshot superclass.
     */
    public ItemModel(PianoTileAdapter base) {
        super(base);
    }
}
