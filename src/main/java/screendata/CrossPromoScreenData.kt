package screendata

import app.screen.data3.SerializableSongModel

/**
 * The data of the cross-promo screen, which opens with the promo's own defaults.
 */
class CrossPromoScreenData : SerializableSongModel
