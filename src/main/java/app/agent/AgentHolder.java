/*
 * Holds one shared set of agent parts whose fields stay null until assigned.
 * ActivityLifecycleTracker.record and DataStore.flush check their store for null and skip their
 * work while it is unset.
 */
package app.agent;

import app.analytics.ActivityLifecycleTracker;
import app.analytics.DataStore;
import app.analytics.TimeStore;

/**
 * The analytics agent's parts, filled by AnalyticsCore.init after consent: the activity tracker,
 * the envelope store (primary), the lifecycle record store (secondary) and the exit-time recorder.
 */
public final class AgentHolder {

    public static final AgentHolder instance = new AgentHolder();

    public ActivityLifecycleTracker lifecycleTracker;
    public DataStore primaryStore;
    public DataStore secondaryStore;
    public TimeStore timeRecorder;
}
