/*
 * Shares one application Context statically; it is null until assigned.
 */
package app.agent;

import android.content.Context;

/**
 * The application context the analytics agent works with; set by AnalyticsCore.init.
 */
public final class AgentCore {

    public static Context appContext;
}
