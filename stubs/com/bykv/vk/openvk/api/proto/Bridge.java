// Stand-in for the CSJ SDK's bridge (com.bykv.vk.openvk.api.proto.Bridge): calls by integer key.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int key, ValueSet valueSet, Class<T> type);

    ValueSet values();
}
