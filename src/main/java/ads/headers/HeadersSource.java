package ads.headers;

import java.util.Map;

/**
 * Supplies headers as a map of name strings to value strings.
 */
public interface HeadersSource {

    Map<String, String> getHeaders();
}
