package ads.unit

import com.ironsource.environment.globaldata.a_2.a_3
import com.ironsource.mediationsdk.IronSource

/**
 * Converts IronSource ad unit types to the global-data ad unit type.
 */
object AdUnitConverter {

    /**
     * The when lists every AD_UNIT constant and has no else, so adding a constant breaks
     * compilation here until it is mapped.
     */
    @JvmStatic
    fun convert(adUnit: IronSource.AD_UNIT): a_3 = when (adUnit) {
        IronSource.AD_UNIT.REWARDED_VIDEO -> a_3.REWARDED_VIDEO
        IronSource.AD_UNIT.INTERSTITIAL -> a_3.INTERSTITIAL
        IronSource.AD_UNIT.BANNER -> a_3.BANNER
        IronSource.AD_UNIT.OFFERWALL -> a_3.OFFERWALL
        IronSource.AD_UNIT.NATIVE_AD -> a_3.NATIVE_AD
    }
}
