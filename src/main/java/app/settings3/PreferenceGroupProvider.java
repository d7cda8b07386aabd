package app.settings3;

import com.dradario.piano.domain.preference.TypedPreferences;

import ny.c_2;

/**
 * Reads the preferences source on every get() call and returns a new StarsPreferences each time.
 */
public final class PreferenceGroupProvider implements c_2 {
    private final oz.a_2<TypedPreferences> preferenceSource;

    public PreferenceGroupProvider(oz.a_2<TypedPreferences> preferenceSource) {
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Object get() {
        TypedPreferences preferences = this.preferenceSource.get();
        return new StarsPreferences(preferences);
    }
}
