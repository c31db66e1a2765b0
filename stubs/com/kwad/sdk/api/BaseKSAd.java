// Stand-in for the Kuaishou ad SDK's ad base type (com.kwad.sdk.api.BaseKSAd).
package com.kwad.sdk.api;

import java.util.Map;

public interface BaseKSAd {
    Map<String, Object> getMediaExtraInfo();
}
