// Stand-in for Play Games services' metadata change: the cover image and description to commit.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/**
 * Builder collects a cover image and description; build passes both into a new change, unset ones
 * null.
 */
public final class SnapshotMetadataChange {
    private final Bitmap coverImage;
    private final String description;

    private SnapshotMetadataChange(Bitmap coverImage, String description) {
        this.coverImage = coverImage;
        this.description = description;
    }

    public Bitmap getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public static final class Builder {
        private Bitmap coverImage;
        private String description;

        public Builder setCoverImage(Bitmap coverImage) {
            this.coverImage = coverImage;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(coverImage, description);
        }
    }
}
