/*
 * Declares an ARouter service that logs one app event, named by a string.
 */
package com.alledex.base.inf;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAdAppLog extends IProvider {
    void onEvent(String str);
}
