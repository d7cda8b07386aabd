/*
 * Holds immutable ad settings that can only be created through the nested builder. The builder
 * checks its inputs as they are set, applies defaults, and copies every field into the config when
 * build is called.
 */
package app.settings2;

public class AdConfig {

    private final String packageName;
    /**
     * Market has no getter; it is read only by toString.
     */
    private final int market;
    @SuppressWarnings("FieldCanBeLocal")
    private final boolean enabled;
    private final boolean debug;

    /**
     * This constructor is package-private, so code outside the package must go through
     * AdConfigBuilder.
     */
    AdConfig(AdConfigBuilder builder) {
        this.packageName = builder.packageName;
        this.market = builder.market;
        this.enabled = builder.enabled;
        this.debug = builder.debug;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebug() {
        return debug;
    }

    @Override
    public String toString() {
        // The package name and the enabled flag are left out of this string.
        return "AdConfig{market=" + market + ", debug=" + debug + "}";
    }

    public static class AdConfigBuilder {
        @SuppressWarnings("FieldCanBeLocal")
        private int market = 1;
        private boolean enabled = true;
        @SuppressWarnings("FieldCanBeLocal")
        private boolean debug = false;
        private String packageName = "";

        public AdConfigBuilder(String packageName) {
            // An empty name is rejected. A null name fails earlier, because isEmpty is called on
            // it.
            if (packageName.isEmpty()) throw new IllegalArgumentException("Package name can not be empty");
            this.packageName = packageName;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }

        public AdConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AdConfigBuilder setMarket(int market) {
            // Only zero is rejected, so negative values pass. The previous market value stays in
            // place when this throws.
            if (0 == market) throw new IllegalArgumentException("Market can not be null");
            this.market = market;
            return this;
        }

        public AdConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
    }
}
