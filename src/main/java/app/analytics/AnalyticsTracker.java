/*
 * Receives analytics configuration and events through the AnalyticsListener interface, keeping the
 * Android Context passed to the constructor and, once configure has run, a tracking identifier
 * read from the config's value map under the key "tracking-id".
 */
package app.analytics;

import android.content.Context;

import app.resources.AnalyticsListener;

import app.config.TrackingConfig;

import org.sil.app.lib.common.analytics.AnalyticsEventAddUser;
import org.sil.app.lib.common.analytics.AnalyticsEventRegisterUser;
import org.sil.app.lib.common.analytics.AnalyticsEventShareApp;

public class AnalyticsTracker implements AnalyticsListener {
    private String trackingId;
    private Context context;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    @Override
    public void configure(TrackingConfig config) {
        // The cast throws ClassCastException if the "tracking-id" entry holds something other than
        // a String.
        trackingId = (String) config.getValues().get("tracking-id");
    }

    @Override
    public void trackAddUser(AnalyticsEventAddUser event) {
    }

    @Override
    public void trackRegisterUser(AnalyticsEventRegisterUser event) {
    }

    @Override
    public void trackShareApp(AnalyticsEventShareApp event) {
    }
}
