package game.assets;

import java.util.Locale;

/**
 * An Asset holds the information of a loaded resource, like a sprite or music.
 * @param <T> Type of asset
 */
public abstract class Asset<T> {

    protected final String fileName;
    protected final Class<T> type;

    protected boolean loaded;

    /**
     * Validation runs before any field is set, so an unsupported name never yields an instance.
     */
    public Asset(String fileName, Class<T> type) {
        validateFileName(fileName);
        this.type = type;
        this.fileName = fileName;
    }

    /**
     * The match is case-insensitive, so "BG.PNG" passes and "bg.gif" throws. A null name throws
     * NullPointerException.
     */
    protected void validateFileName(String fileName) {

        // Locale.ENGLISH keeps the lowercasing the same under every device locale.
        final String NAME = fileName.toLowerCase(Locale.ENGLISH);
        boolean isSupport = false;
        for (String ext : supportedExtensions) {
            if (NAME.endsWith(ext)) {
                isSupport = true;
                break;
            }
        }
        if (!isSupport) {
            throw new IllegalArgumentException("File is not supported. See Asset class");
        }
    }

    public void load() {
        //nop
    }

    public void unload() {
        //nop
    }

    public void reload() {
        //nop
    }

    private static final String[] supportedExtensions = new String[] {
            ".png", ".jpg", ".ogg", ".wav", ".mp3", ".fnt", ".pack", ".etc1", ".ttf"
    };

}
