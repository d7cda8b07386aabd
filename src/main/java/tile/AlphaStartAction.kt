package tile

/**
 * A holder that moves along the tiles panel: the controller scrolls it by changing its position.
 */
abstract class AlphaStartAction {

    abstract var scrollPosition: Float
}
