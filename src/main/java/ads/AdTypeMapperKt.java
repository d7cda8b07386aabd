/*
 * Translates AdPlacement values to integer codes 1 to 3 and codes back to placements, and throws
 * for any value outside that mapping.
 */
package ads;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import ads.mediation.AdPlacement;

public final class AdTypeMapperKt {
    public final static int adTypeToCode(AdPlacement placement) {
        int code;
        // The switch is keyed on ordinal, so the codes follow AdPlacement's declaration order:
        // ordinal 0 gives 1, ordinal 1 gives 3 and ordinal 2 gives 2. Reordering the enum changes
        // the codes.
        switch (placement.ordinal()) {
            case 0:
                code = 1;
                break;
            case 1:
                code = 3;
                break;
            case 2:
                code = 2;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return code;
    }

    @NotNull
    public final static AdPlacement codeToAdType(int code) {
        // 0 is not a valid code
        if (code == 0) {
            throw null;
        }
        AdPlacement placement;
        // Codes 1 to 3 each name one placement. Negative codes and codes above 3 reach the default
        // branch and throw.
        switch (code) {
            case 1:
                placement = AdPlacement.BANNER;
                break;
            case 2:
                placement = AdPlacement.INTERSTITIAL;
                break;
            case 3:
                placement = AdPlacement.REWARDED_VIDEO;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return placement;
    }
}
