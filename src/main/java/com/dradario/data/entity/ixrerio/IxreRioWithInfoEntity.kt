/*
 * Room result that embeds a gift and its info columns in one object; the info part may be null.
 */
package com.dradario.data.entity.ixrerio

import android.annotation.SuppressLint
import androidx.room.Embedded

@SuppressLint("UnknownNullness")
class IxreRioWithInfoEntity(
    @Embedded val giftEntity: IxreRioEntity,
    @Embedded val giftInfoEntity: IxreRioInfoEntity?
)
