/*
 * Declares the receiver of analytics: configure takes the tracking settings, and each track method
 * takes one kind of user event: adding a user, registering one or sharing the app.
 */
package app.resources;

import app.config.TrackingConfig;

import org.sil.app.lib.common.analytics.AnalyticsEventAddUser;
import org.sil.app.lib.common.analytics.AnalyticsEventRegisterUser;
import org.sil.app.lib.common.analytics.AnalyticsEventShareApp;

/**
 * Receives the app's analytics settings and events.
 */
public interface AnalyticsListener {
    void configure(TrackingConfig config);

    void trackAddUser(AnalyticsEventAddUser event);

    void trackRegisterUser(AnalyticsEventRegisterUser event);

    void trackShareApp(AnalyticsEventShareApp event);
}
