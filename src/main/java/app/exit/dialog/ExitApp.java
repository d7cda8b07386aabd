/*
 * Fixed catalogue of related apps, each with a store package name, a short slug and a drawable
 * icon. Package, slug and icon are set per constant and never change. Title, subtitle and store
 * link are filled in later through setters. Enum constants are process-wide singletons, so text
 * set on one constant is seen by every caller, and those getters return null until the matching
 * setter has run.
 */
package app.exit.dialog;

import com.dradario.exitdialog.R;

public enum ExitApp {
    REAL_GUITAR("com.dradario.guitar", "RealGuitar", "guitar", R.drawable.exit_dialog_image_guitar_google_free),
    GUITAR_PLAY("com.dradario.guitar.game.player", "GuitarPlay", "guitarplay", R.drawable.exit_dialog_image_guitar_play_google),
    WEDRUM("com.dradario.realdrum2free", "WeDrum", "wedrum", R.drawable.exit_dialog_image_drums_google_free),
    TUNER("com.dradario.guitar.tuner", "Tuner", "tuner", R.drawable.exit_dialog_image_tuner_google_free),
    METRONOME("com.dradario.metronomefree", "Metronome", "metronome", R.drawable.exit_dialog_image_metronome_google_free),
    UKULELE("com.dradario.ukulelefree", "Ukulele", "ukulele", R.drawable.exit_dialog_image_ukulele_google_free),
    PIANO("com.dradario.realpianofree", "PianoOld", "piano", R.drawable.exit_dialog_image_piano_google_free),
    PIANO_CRUSH("com.dradario.piano.games.music.keyboard", "PianoCrush", "pianocrush", R.drawable.exit_dialog_image_piano_crush_google_free),
    XYLOPHONE("com.dradario.xylophonefree", "Xylophone", "xylophone", R.drawable.exit_dialog_image_xylophone_google_free),
    BEATMAKER_GO("com.dradario.drum.pads.machine", "BMG", "bmg", R.drawable.exit_dialog_image_beatmaker_google_free),
    /**
     * Shares its package name and icon with BEATMAKER_GO; only the slug tells the two apart, so a
     * search by package name matches both.
     */
    BEATMAKER_STAR("com.dradario.drum.pads.machine", "BMS", "bms", R.drawable.exit_dialog_image_beatmaker_google_free),
    /**
     * Icon id 0 is Android's null resource id, so code that shows icons must not assume this
     * constant has an image.
     */
    KARAOKE("com.dradario.karaoke", "Karaoke", "karaoke", 0),
    MUSIC_ZEN("com.dradario.relax", "MusicZen", "musiczen", R.drawable.exit_dialog_image_music_zen_google_free);

    private final String packageName;
    private final String slug;
    private final int resId;
    /**
     * This field, title and subtitle start as null and change only through the setters below.
     */
    private String storeLink;
    private String title;
    private String subtitle;

    private ExitApp(String packageName, String name, String slug, int resId) {
        this.packageName = packageName;
        this.slug = slug;
        this.resId = resId;
    }

    public final int getIconResId() {
        return this.resId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getStoreLink() {
        return this.storeLink;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final void setTitle(String internal) {
        this.title = internal;
    }

    public final void setSubtitle(String internal) {
        this.subtitle = internal;
    }

    public final void setStoreLink(String internal) {
        this.storeLink = internal;
    }
}
