/*
 * Empty module class; the providers that receive it only null-check it.
 */
package app.di4;

public class AppModule {}
