// Stand-in for the Kuaishou ad SDK's video play options (com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl).
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KSAdVideoPlayConfig;

public class KSAdVideoPlayConfigImpl implements KSAdVideoPlayConfig {
    private boolean videoSoundEnable;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    @Override
    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }
}
