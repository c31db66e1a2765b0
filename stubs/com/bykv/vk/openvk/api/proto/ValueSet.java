// Stand-in for the CSJ SDK's bridge value set (com.bykv.vk.openvk.api.proto.ValueSet): values by integer key.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);
}
