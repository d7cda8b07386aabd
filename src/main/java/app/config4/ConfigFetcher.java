/*
 * Downloads a text resource from a URL and turns each line that contains a comma into a key/value
 * pair. fetchConfigPairs opens the stream and passes it to readPairs, and the stream is closed
 * whether reading finishes or throws. Any exception is printed and makes the result null.
 * readPairs reads line by line until the end of the stream.
 */
package app.config4;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class ConfigFetcher {
    /**
     * Returns null instead of throwing when the URL is malformed, the connection fails or reading
     * fails.
     */
    public static final Iterable<Pair<String, String>> fetchConfigPairs(String url) {
        Exception e = null;
        Iterable<Pair<String, String>> iterable;
        try {
            URL urlPath = new URL(url);
            urlPath.openConnection();
            DataInputStream inputIn = new DataInputStream(urlPath.openStream());
            try {
                iterable = readPairs(inputIn);
            } catch (Throwable th) {
                CloseableKt.closeFinally(inputIn, th);
                throw th;
            }
            CloseableKt.closeFinally(inputIn, null);
        } catch (Exception e2) {
            e2.printStackTrace();
            iterable = null;
            e = e2;
        }
        // Builds a status map with "success" set to "true" or "false". On failure it also holds
        // the exception message, or "undefined" when that message is null.
        Pair[] pairArr = new Pair[1];
        pairArr[0] = new Pair<>("success", String.valueOf(e == null));
        Map map = MapsKt.mutableMapOf(pairArr);
        if (e != null) {
            String cause = e.getMessage();
            map.put("failure_reason", cause == null ? "undefined" : cause);
        }
        return iterable;
    }

    private static final Iterable<Pair<String, String>> readPairs(InputStream inputStream) throws IOException {
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                return pairs;
            }
            // 每行按第一个逗号拆成键值对，值中的 "\n" 转义还原为换行
            if (StringsKt.contains(line, ',', false)) {
                // A line with no comma is skipped. For a line holding k, a comma, then x, a
                // literal backslash-n and y, the key is "k" and the value is x, a real newline,
                // then y.
                String key = StringsKt.substringBefore(line, ',', line);
                String value = StringsKt.replace(StringsKt.substringAfter(line, ',', line), "\\n", "\n", false);
                pairs.add(new Pair<>(key, value));
            }
        }
    }
}
