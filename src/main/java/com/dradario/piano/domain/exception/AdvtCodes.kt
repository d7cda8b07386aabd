package com.dradario.piano.domain.exception

/**
 * The index of an ad kind, as AdvtManager numbers them: 1 banner, 2 interstitial, 3 rewarded.
 */
typealias AdvertisingType = Int

/**
 * The reason code of a failed ad load or show (1 to 8), as AdvtManager maps each AdvtError.
 */
typealias AdLoadReason = Int
