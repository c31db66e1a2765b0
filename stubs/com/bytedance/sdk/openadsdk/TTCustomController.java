// Stand-in for the CSJ SDK's privacy controller base class (com.bytedance.sdk.openadsdk.TTCustomController).
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
