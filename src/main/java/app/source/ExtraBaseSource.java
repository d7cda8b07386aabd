package app.source;

/**
 * Adds nothing to BooleanSource.
 */
public interface ExtraBaseSource extends BooleanSource {
}
