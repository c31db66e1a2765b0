// Stand-in for the Kuaishou ad SDK's video play options (com.kwad.sdk.api.KSAdVideoPlayConfig).
package com.kwad.sdk.api;

public interface KSAdVideoPlayConfig {
    boolean isVideoSoundEnable();
}
