package app.moduleerrors;

/**
 * A failure of a module of the config pipe.
 */
public class ModuleException extends Exception {
    public ModuleException(String message) {
        super(message);
    }
}
