/*
 * Holds analytics settings as a mutable name-to-value map that callers fill and read directly.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics settings, by name; "tracking-id" holds the tracking id.
 */
public class TrackingConfig {
    private Map<String, Object> values = new HashMap<String, Object>();

    public Map<String, Object> getValues() {
        return values;
    }
}
