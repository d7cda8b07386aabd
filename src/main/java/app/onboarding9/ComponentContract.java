/*
 * Component interface extending BaseComponent that exposes one shared Companion2 instance through
 * its Companion field.
 */
package app.onboarding9;

import app.di.BaseComponent;

public interface ComponentContract extends BaseComponent {

    final class Companion2 {
        static final Companion2 INSTANCE = new Companion2();

        private Companion2() {
        }
    }

    Companion2 Companion = Companion2.INSTANCE;
}
