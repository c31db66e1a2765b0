package app.ads.feed;

/**
 * The media (video) part of a KsMediationNativeAd; it holds nothing yet.
 */
public final class AdMediaHolder {
}
