/*
 * Keeps a Boolean flag in a plain field only. The flag starts as null and is not persisted
 * anywhere.
 */
package di.singletons;

import app.preferences.BooleanPreference;

public final class InMemoryBooleanPreference implements BooleanPreference {

    private Boolean enabled;

    @Override
    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
