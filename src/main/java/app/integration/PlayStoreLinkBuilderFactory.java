/*
 * Returns a new PlayStoreLinkBuilder from every get(). The factory's shared instance lives in a
 * nested holder whose static field is initialized on the first access through getInstance().
 */
package app.integration;

import dagger.internal.Factory;

public final class PlayStoreLinkBuilderFactory implements Factory {

    private static final class Holder {
        private static final PlayStoreLinkBuilderFactory INSTANCE = new PlayStoreLinkBuilderFactory();

        static PlayStoreLinkBuilderFactory getInstance() {
            return INSTANCE;
        }
    }

    public PlayStoreLinkBuilderFactory() {
    }

    public static PlayStoreLinkBuilderFactory getInstance() {
        return Holder.getInstance();
    }

    @Override
    public Object get() {
        return new PlayStoreLinkBuilder();
    }
}
