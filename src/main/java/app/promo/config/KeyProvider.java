package app.promo.config;

public interface KeyProvider {

    /**
     * Supplies a string key; each implementation decides the value.
     */
    public String getKey();
}
