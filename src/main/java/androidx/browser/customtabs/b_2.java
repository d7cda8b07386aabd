package androidx.browser.customtabs;

/**
 * The network module (not the browser library's) that the content host, base address, HTTP client,
 * JSON converter and Retrofit factories of app.di4 take: they keep it and never call it, so
 * it declares nothing. Written from them.
 */
public final class b_2 {
}
