/*
 * Returns a new FileExtensionExtractor from every get(). The factory's shared instance lives in a
 * nested holder whose static field is initialized on the first call to getInstance().
 */
package app.integration;

import dagger.internal.Factory;

public final class FileExtensionExtractorFactory implements Factory {

    private static final class Holder {
        private static final FileExtensionExtractorFactory INSTANCE = new FileExtensionExtractorFactory();

        static FileExtensionExtractorFactory getInstance() {
            return INSTANCE;
        }
    }

    public FileExtensionExtractorFactory() {
    }

    public static FileExtensionExtractorFactory getInstance() {
        return Holder.getInstance();
    }

    @Override
    public Object get() {
        return new FileExtensionExtractor();
    }
}
