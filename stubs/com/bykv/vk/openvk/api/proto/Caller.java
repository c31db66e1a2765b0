// Stand-in for the CSJ SDK's bridge caller (com.bykv.vk.openvk.api.proto.Caller): calls by integer key.
package com.bykv.vk.openvk.api.proto;

public interface Caller {
    <T> T call(int key, ValueSet valueSet, Class<T> type);
}
