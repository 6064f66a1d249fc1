package feedbackhttp;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the JSON of a feedback service request for its "data" part (Base64 of the UTF-8 text).
 */
public class DataCodec {
    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
