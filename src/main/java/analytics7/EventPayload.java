package analytics7;

import java.io.Serializable;
import java.util.Map;

/**
 * Implementations are Serializable, so their non-transient fields must be serializable as well.
 */
public interface EventPayload extends Serializable {

    Map<String, String> getParams();
}
