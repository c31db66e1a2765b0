package app.ads.callback

import com.bytedance.sdk.openadsdk.TTCustomController

/**
 * The privacy controller handed to the CSJ SDK at init; it keeps the SDK's defaults.
 */
class CustomController : TTCustomController()
