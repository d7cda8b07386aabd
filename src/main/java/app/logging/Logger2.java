/*
 * Logging contract of five calls, each keyed by a tag; error takes a Throwable rather than message
 * text.
 */
package app.logging;

/**
 * 日志工具
 */
public interface Logger2 {

    void verbose(String tag, String message);

    void error(String tag, Throwable throwable);

    void info(String tag, String message);

    void debug(String tag, String message);

    void warn(String tag, String message);
}
