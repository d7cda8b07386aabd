package app.repository;

import data.MetadataRepository;

/**
 * Adds only string getters to MetadataRepository; this interface declares no setters.
 */
public interface SongMetadata extends MetadataRepository {

    java.lang.String getTitle();

    java.lang.String getArtist();

    java.lang.String getGenre();

    java.lang.String getUrl();

    java.lang.String getFileName();

    java.lang.String getKey();

    java.lang.String getLocale();

    java.lang.String getLabel();
}
