/*
 * Built once at class load, and every caller shares this one checker.
 */
package app.system;

import app.openid.OpenIdChecker;

/**
 * The one HeyTap open-id client of the app.
 */
public final class SystemInfoProvider {

    public static final OpenIdChecker openIdChecker = new OpenIdChecker();
}
