package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

/** Test access to the stand-in server's store: its clock, and what it kept of the user's pages. */
public final class StandInStore {

    private StandInStore() {
    }

    private static Store store() {
        return StubServer.startOnce().store;
    }

    /** Fixes the store's "now" at a local time such as "2024-05-04T10:00"; null: the system clock again. */
    public static void setNow(String localDateTime) {
        store().clock = localDateTime == null ? Clock.systemDefaultZone()
                : Clock.fixed(LocalDateTime.parse(localDateTime).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
    }

    public static List<JSONObject> suggestions() {
        return store().suggestions;
    }

    public static JSONObject liveAuth(String uidInt) {
        return store().liveAuth(uidInt);
    }

    public static JSONObject bankAuth(String uidInt) {
        return store().bankAuth(uidInt);
    }

    public static List<JSONObject> reports() {
        return store().reports;
    }

    public static boolean follows(String from, String to) {
        return store().follows(from, to);
    }
}
