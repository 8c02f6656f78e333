/*
 * Runs AnalyticsTracker under Robolectric, which supplies an Application, to check that it accepts
 * a configuration and each track call.
 */
package app.analytics;

import app.config.TrackingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sil.app.lib.common.analytics.AnalyticsEventAddUser;
import org.sil.app.lib.common.analytics.AnalyticsEventRegisterUser;
import org.sil.app.lib.common.analytics.AnalyticsEventShareApp;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void configuresAndTakesTheTrackCalls() {
        AnalyticsTracker tracker = new AnalyticsTracker(RuntimeEnvironment.getApplication());
        TrackingConfig config = new TrackingConfig();
        config.getValues().put("tracking-id", "UA-1");
        tracker.configure(config);
        tracker.trackAddUser(new AnalyticsEventAddUser());
        tracker.trackRegisterUser(new AnalyticsEventRegisterUser());
        tracker.trackShareApp(new AnalyticsEventShareApp());
    }

    @Test(expected = ClassCastException.class)
    public void aTrackingIdThatIsNotAStringThrows() {
        TrackingConfig config = new TrackingConfig();
        // An Integer under "tracking-id" makes configure throw ClassCastException, so the tracker
        // reads that value as a String.
        config.getValues().put("tracking-id", 42);
        new AnalyticsTracker(RuntimeEnvironment.getApplication()).configure(config);
    }
}
