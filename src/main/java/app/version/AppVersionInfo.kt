/*
 * Pairs a numeric version code with its display name as a value type.
 */
package app.version

data class AppVersionInfo(val versionCode: Long, val versionName: String)
