/*
 * Carries an onboarding page's primary and secondary colors as hex strings and, at construction,
 * turns each into a color int, or null when it is missing or cannot be parsed. Only the two
 * strings go through a Parcel: CREATOR reads them back in the same order and the constructor
 * parses them again, so the ints are never written. Companion.create builds an instance straight
 * from OnBoardingData.
 */
package com.dradario.piano.ui.onboarding.page;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import onboarding.OnBoardingData;
import com.dradario.piano.logging.DefaultLogger;
import com.dradario.piano.logging.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class BaseOnBoardingPageData implements Parcelable {

    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator CREATOR = new Creator();
    /**
     * Raw hex strings as given; these, not the parsed ints, are what gets parceled.
     */
    private final String primaryColorHex;
    private final String secondaryColorHex;

    /**
     * Parsed colors; null means the hex was null, blank or rejected by Color.parseColor.
     */
    private final Integer primaryColor;

    private final Integer secondaryColor;

    public final Integer getPrimaryColor() {
        return this.primaryColor;
    }

    public final Integer getSecondaryColor() {
        return this.secondaryColor;
    }

    /**
     * Never throws for bad input: null, blank or malformed hex all give null. For example
     * "#FF0000" yields 0xFFFF0000, while a blank string skips parsing and returns null. Subclasses
     * call this for their own colors.
     */
    protected final Integer parseColor(String hex) {
        Integer color = null;
        if (hex != null && !StringsKt.isBlank(hex)) {
            try {
                color = Integer.valueOf(Color.parseColor(hex));
            } catch (IllegalArgumentException colorParseException) {
                // reported below
            }
        }
        // Reached for both blank input and parse failures, so every null result logs a warning;
        // null input shows up in the message as "null".
        if (color == null) {
            Log.Level level = Log.Level.WARNING;
            Log.DefaultImpls.log(DefaultLogger.getLogger(), null, "Cannot parse color, invalid string ".concat(String.valueOf(hex)), null, level, 5, null);
        }
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the reads in Creator.createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.primaryColorHex);
        parcel.writeString(this.secondaryColorHex);
    }

    public BaseOnBoardingPageData(String primaryColorHex, String secondaryColorHex) {
        this.primaryColorHex = primaryColorHex;
        this.secondaryColorHex = secondaryColorHex;
        this.primaryColor = parseColor(this.primaryColorHex);
        this.secondaryColor = parseColor(this.secondaryColorHex);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Reads primary then secondary, mirroring writeToParcel; the constructor then derives
            // both color ints again.
            return new BaseOnBoardingPageData(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new BaseOnBoardingPageData[size];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BaseOnBoardingPageData create(OnBoardingData onBoardingData) {
            Intrinsics.checkParameterIsNotNull(onBoardingData, "onBoardingData");
            return new BaseOnBoardingPageData(onBoardingData.getPrimaryColorHex(), onBoardingData.getSecondaryColorHex());
        }

    }

}
