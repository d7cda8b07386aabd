// Stand-in for the Play In-App Review API (a Play Store service): the token of a review flow.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
