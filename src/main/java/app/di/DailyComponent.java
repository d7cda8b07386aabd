/*
 * Adds builders for GameComponent and FaqInjector to the injections inherited from AppInjector.
 */
package app.di;

public interface DailyComponent extends AppInjector {

    GameComponent.Builder gameComponentBuilder();

    FaqInjector.Builder faqComponentBuilder();
}
