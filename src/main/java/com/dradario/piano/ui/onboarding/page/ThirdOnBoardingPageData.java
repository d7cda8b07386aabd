/*
 * Extends the base page data with three flags, three texts and a further pair of hex colors, and
 * parses that pair into color ints through the base's parseColor. The first two texts double as
 * the base's primary and secondary hex strings, so the base colors are parsed from them.
 * writeToParcel and Creator.createFromParcel share one fixed field order, and all state, base
 * fields included, is rebuilt through the constructor when unparceled. Companion.create fills the
 * fields from OnBoardingData, taking the first two texts from its primary and secondary color hex.
 */
package com.dradario.piano.ui.onboarding.page;

import android.os.Parcel;
import android.os.Parcelable;

import onboarding.OnBoardingData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThirdOnBoardingPageData extends BaseOnBoardingPageData {

    public static final Companion Companion = new Companion(null);
    /**
     * A CREATOR of its own, so that an unparceled instance comes back as this subclass rather than
     * as the base type.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    private final boolean firstFlag;
    private final boolean secondFlag;

    private final String firstText;

    private final String secondText;

    private final String thirdText;

    private final String firstColorHex;
    private final String secondColorHex;
    private final boolean thirdFlag;

    /**
     * Parsed from firstColorHex and secondColorHex; each is null when its string is null, blank or
     * unparseable, and a warning is logged.
     */
    private final Integer firstColor;

    private final Integer secondColor;

    public final Integer getFirstColor() {
        return this.firstColor;
    }

    public final Integer getSecondColor() {
        return this.secondColor;
    }

    public final boolean getFirstFlag() {
        return this.firstFlag;
    }

    public final String getThirdText() {
        return this.thirdText;
    }

    public final boolean getSecondFlag() {
        return this.secondFlag;
    }

    public final boolean getThirdFlag() {
        return this.thirdFlag;
    }

    /**
     * Does not call the base's writeToParcel: the base's two hex strings are firstText and
     * secondText, which are written here and handed back to the base by the constructor. Flags go
     * out as 1 or 0, and the order of the eight values must stay in step with createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.firstFlag ? 1 : 0);
        parcel.writeString(this.firstText);
        parcel.writeString(this.secondText);
        parcel.writeString(this.thirdText);
        parcel.writeInt(this.secondFlag ? 1 : 0);
        parcel.writeString(this.firstColorHex);
        parcel.writeString(this.secondColorHex);
        parcel.writeInt(this.thirdFlag ? 1 : 0);
    }

    public ThirdOnBoardingPageData(boolean firstFlag, String firstText, String secondText, String thirdText, boolean secondFlag, String firstColorHex, String secondColorHex, boolean thirdFlag) {
        // The base parses firstText and secondText as colors, so getPrimaryColor and
        // getSecondaryColor are derived from these two texts.
        super(firstText, secondText);
        this.firstFlag = firstFlag;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.secondFlag = secondFlag;
        this.firstColorHex = firstColorHex;
        this.secondColorHex = secondColorHex;
        this.thirdFlag = thirdFlag;
        this.firstColor = parseColor(this.firstColorHex);
        this.secondColor = parseColor(this.secondColorHex);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Any nonzero int reads as true, matching the 1 or 0 written for each flag.
            boolean firstFlag = parcel.readInt() != 0;
            String firstText = parcel.readString();
            String secondText = parcel.readString();
            String thirdText = parcel.readString();
            boolean secondFlag = parcel.readInt() != 0;
            String firstColorHex = parcel.readString();
            String secondColorHex = parcel.readString();
            boolean thirdFlag = parcel.readInt() != 0;
            return new ThirdOnBoardingPageData(firstFlag, firstText, secondText, thirdText, secondFlag, firstColorHex, secondColorHex, thirdFlag);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ThirdOnBoardingPageData[size];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Passes the primary and secondary hex as the first and second text, so those two strings
         * feed both the texts and the base colors.
         */
        public final ThirdOnBoardingPageData create(OnBoardingData onBoardingData) {
            Intrinsics.checkParameterIsNotNull(onBoardingData, "onBoardingData");
            return new ThirdOnBoardingPageData(onBoardingData.getFirstFlag(), onBoardingData.getPrimaryColorHex(), onBoardingData.getSecondaryColorHex(), onBoardingData.getThirdText(), onBoardingData.getSecondFlag(), onBoardingData.getFirstColorHex(), onBoardingData.getSecondColorHex(), onBoardingData.getThirdFlag());
        }

    }
}
