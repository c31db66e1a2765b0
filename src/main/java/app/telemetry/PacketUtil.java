/*
 * Groups helpers for the analytics upload path. It fetches a device identifier through a provider
 * chosen lazily, shrinks an outgoing JSON packet and discards cached state when the packet is
 * still too large, and skips unwanted values while reading a typed binary protocol.
 * DeviceIdProviders.create chooses the provider once, and static fields keep it, so every caller
 * shares the same one.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

import org.json.JSONObject;

import app.device.ConfigUtils;

public abstract class PacketUtil {
    /**
     * A null value with providerInitialized true means the lookup found no provider, and the
     * lookup is not tried again.
     */
    public static DeviceIdProvider idProvider;

    public static boolean providerInitialized;

    /**
     * Throws on a null context or a call from the main looper. Returns null when there is no
     * provider or when the provider throws.
     */
    public static synchronized String getDeviceIdentifier(Context context) {
        if (context == null) {
            throw new RuntimeException("Context is null");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        if (idProvider == null && !providerInitialized) {
            synchronized (PacketUtil.class) {
                if (idProvider == null && !providerInitialized) {
                    idProvider = DeviceIdProviders.create(context);
                    providerInitialized = true;
                }
            }
        }
        if (idProvider != null) {
            try {
                return idProvider.getDeviceId(context);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Builds a packet holding content, with the ekv, gkv and error entries taken out of
     * content.analytics, plus the original header. The removals edit the caller's nested objects
     * in place. Returns an empty object when rawPacket has no content, and null when the trimmed
     * form is still larger than maxSize bytes. For example, with maxSize 1024 a trimmed packet of
     * 1500 bytes returns null.
     */
    public static JSONObject trimPacket(Context context, long maxSize, JSONObject rawPacket) {
        JSONObject result = new JSONObject();
        try {
            if (rawPacket.has("content")) {
                JSONObject data = rawPacket.getJSONObject("content");
                if (data.has("analytics")) {
                    JSONObject analytics = data.getJSONObject("analytics");
                    if (analytics.has("ekv")) {
                        analytics.remove("ekv");
                    }
                    if (analytics.has("gkv")) {
                        analytics.remove("gkv");
                    }
                    if (analytics.has("error")) {
                        analytics.remove("error");
                    }
                    data.put("analytics", analytics);
                }
                result.put("content", data);
                if (rawPacket.has("header")) {
                    result.put("header", rawPacket.getJSONObject("header"));
                }
                byte[] bytes = result.toString().getBytes();
                // The trimmed packet is dropped, and the stored events, the cache, the state and
                // the subject list are cleared along with it.
                if (bytes.length > maxSize) {
                    result = null;
                    StoreManager.resetCache();
                    StoreManager.getInstance(context).clearEvents();
                    StoreManager.getInstance(context).resetState(true, false);
                    ((ArrayList) StoreManager.getInstance(context).subject).clear();
                    ConfigUtils.logInfo("MobclickRT",
                            "--->>> u-app packet overload !!! ");
                }
            }
        } catch (Throwable th) {
        }
        return result;
    }

    public static final String[] shortKeys = {
            "id",
            "ts",
            "du",
            "$st_fl",
            "ds",
            "pn",
            "_$sp",
    };

    /**
     * Skips one value of the given type with a nesting limit of Integer.MAX_VALUE, which in
     * practice means no limit.
     */
    public static void skip(ProtocolReader iprot, byte type)
            throws ProtocolException {
        skipField(iprot, type, Integer.MAX_VALUE);
    }

    /**
     * Consumes exactly one value so the reader lands on whatever follows. Scalar types are read
     * and thrown away, while types 12 to 15 recurse into each member with maxNesting lowered by
     * one. For example, a list skipped at depth 3 skips its structs at depth 2 and their fields at
     * depth 1; a struct inside one of those fields would check its own fields at 0 and throw
     * ProtocolException.
     */
    public static void skipField(ProtocolReader iprot, byte type, int maxNesting)
            throws ProtocolException {
        if (maxNesting <= 0) {
            throw new ProtocolException("Maximum skip depth exceeded");
        }
        int i = 0;
        switch (type) {
            case 2:
                iprot.readBool();
                return;
            case 3:
                iprot.readByte();
                return;
            case 4:
                iprot.readDouble();
                return;
            case 5:
            // Types 5 and 7 and any unknown code consume nothing, so the reader does not move.
            case 7:
            default:
                return;
            case 6:
                iprot.readI16();
                return;
            case 8:
                iprot.readI32();
                return;
            case 10:
                iprot.readI64();
                return;
            case 11:
                iprot.readBinary();
                return;
            case 12:
                iprot.readStructBegin();
                while (true) {
                    byte fieldType = iprot.readFieldBegin().type;
                    if (fieldType != 0) { // type 0 ends the struct
                        skipField(iprot, fieldType, maxNesting - 1);
                    } else {
                        iprot.readStructEnd();
                        return;
                    }
                }
            case 13:
                ProtocolMap map = iprot.readMapBegin();
                // Each map entry skips a key and then a value, both one level deeper; i starts at
                // 0 for whichever collection case runs.
                while (i < map.size) {
                    int nextDepth = maxNesting - 1;
                    skipField(iprot, map.keyType, nextDepth);
                    skipField(iprot, map.valueType, nextDepth);
                    i++;
                }
                return;
            case 14:
                CollectionMetadata setMeta = iprot.readSetBegin();
                while (i < setMeta.size) {
                    skipField(iprot, setMeta.elementType, maxNesting - 1);
                    i++;
                }
                return;
            case 15:
                CollectionMetadata listMeta = iprot.readListBegin();
                while (i < listMeta.size) {
                    skipField(iprot, listMeta.elementType, maxNesting - 1);
                    i++;
                }
                return;
        }
    }
}
