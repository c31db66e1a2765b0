/*
 * Records how long pages stay open and batches the results as JSON events. recordPageEnd closes
 * the page with the latest start time, appends an event to the static pendingEvents array under
 * lock, and asks for a send once five or more events are waiting. flushPendingEvents swaps the
 * array out and passes its contents to storage for upload. pageStartTimes maps a page name to its
 * start time in milliseconds.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.analytics.AnalyticsCore;
import sdk.event.EventDispatcher;
import sdk.init.UmengConfig;
import sdk.message.MessageSender;

public class PageTracker {
    public final HashMap pageStartTimes;

    public PageTracker() {
        pageStartTimes = new HashMap();
    }

    /**
     * The type value written into each event; a subclass can override it to tag its events
     * differently.
     */
    public int getEventType() {
        return 2;
    }

    /**
     * Picks the page with the largest start time. Entries starting at 0 or earlier are never
     * chosen, and on equal times the first entry in map order wins. For example, with {A:100,
     * B:250} page B ends, with a duration of now minus 250.
     */
    public final void recordPageEnd() {
        String latestPage = null;
        long latestTime = 0;
        synchronized (pageStartTimes) {
            for (Map.Entry entry :
                    (Set<Map.Entry<String, Long>>) pageStartTimes.entrySet()) {
                if (((Long) entry.getValue()).longValue() > latestTime) {
                    latestTime = ((Long) entry.getValue()).longValue();
                    latestPage = (String) entry.getKey();
                }
            }
        }
        if (latestPage == null || TextUtils.isEmpty(latestPage)) {
            return;
        }
        // The map can change between the two locked sections, so the page may already be gone;
        // this check and the null test on the removed value then end the call quietly.
        if (!pageStartTimes.containsKey(latestPage)) {
            return;
        }
        long pageStart;
        synchronized (pageStartTimes) {
            Long pageStart_ = (Long) pageStartTimes.get(latestPage);
            pageStartTimes.remove(latestPage);
            if (pageStart_ != null)
                pageStart = pageStart_.longValue();
            else
                return;
        }
        long usedTime = System.currentTimeMillis() - pageStart;
        synchronized (lock) {
            try {
                JSONObject event = new JSONObject();
                event.put("page_name", latestPage);
                event.put("duration", usedTime);
                event.put("page_start", pageStart);
                event.put("type", getEventType());
                pendingEvents.put(event);
                // At five or more waiting events a send is requested on the dispatcher's handler,
                // but only if an activity context is available; otherwise events keep piling up
                // until a flush.
                if (pendingEvents.length() >= 5) {
                    Context context = ActivityContextHolder.getContext(null);
                    if (context != null) {
                        AnalyticsCore.prepare(context);
                        MessageSender.sendEvent(context, 4099, EventDispatcher.getInstance(context).handler, null);
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 发送 pending 事件
     */
    public static void flushPendingEvents(Context context) {
        if (context != null) {
            try {
                JSONObject object = new JSONObject();
                String event;
                synchronized (PageTracker.lock) {
                    // Reading the array and replacing it in one locked step sends events recorded
                    // in the meantime with the next flush, and no event is sent twice.
                    event = PageTracker.pendingEvents.toString();
                    PageTracker.pendingEvents = new JSONArray();
                }
                // An empty batch serializes as [], and nothing is stored for it; other batches are
                // stored under key __a with the configured app key.
                if (!"[]".equals(event)) {
                    object.put("__a", new JSONArray(event));
                    if (object.length() > 0) {
                        StoreManager.getInstance(context);
                        StoreManager.send(UmengConfig.appKey, object, 2);
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    public static JSONArray pendingEvents = new JSONArray();
    public static final Object lock = new Object();
}
