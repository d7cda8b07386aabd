package com.dradario.piano.android.navigator

import androidx.annotation.AnimRes

/**
 * The animations of a fragment transaction; 0 plays none.
 */
class TransitionAnimation(
    @AnimRes val enter: Int,
    @AnimRes val exit: Int = 0,
    @AnimRes val popEnter: Int = 0,
    @AnimRes val popExit: Int = 0
)
