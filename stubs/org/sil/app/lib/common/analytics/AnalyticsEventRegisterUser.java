// Stand-in for the maker's analytics library, which no package registry serves. No member of it
// is called here, so it has none.
package org.sil.app.lib.common.analytics;

public class AnalyticsEventRegisterUser {
}
