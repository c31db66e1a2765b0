/*
 * Precompiled regexes that are matched against whole strings, since each one is anchored with ^
 * and $.
 */
package app.iptools;

import java.util.regex.Pattern;

/**
 * Address forms: dotted IPv4, full IPv6 (eight groups) and compressed IPv6 ("::").
 */
public final class IpPatterns {
    public static final Pattern IPV4_PATTERN = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");
    public static final Pattern IPV6_PATTERN = Pattern.compile("^(?:[0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}$");
    public static final Pattern IPV6_SHORT_PATTERN = Pattern.compile(
            "^((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)::((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)$");

    private IpPatterns() {
    }
}
