/*
 * Immutable record of one BASS error code with its constant name and description, used for
 * logging.
 */
package app.bass2;

public class BassError {
    private final int code;
    private final String name;
    private final String description;

    public BassError(int code, String name, String description) {
        this.code = code;
        this.name = name;
        this.description = description;
    }

    /**
     * Example output: BassError(code=5, name='BASS_ERROR_HANDLE', description='invalid handle').
     */
    @Override
    public String toString() {
        return "BassError(" +
                "code=" + code +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ')';
    }
}
