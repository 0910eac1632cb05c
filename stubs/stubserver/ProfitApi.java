// Stand-in for the app's HTTP API server: an anchor's profit pages (MyProfitActivity and the screens it opens).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * An anchor's blue diamonds (received with gifts, {@link Store#addProfit}), their exchange into yuan at
 * the seed's rate, withdrawals (kept frozen: no bank pays them out here), the records of both and the
 * day's live figures. Only a verified anchor has a profit; others get the server's refusal.
 */
class ProfitApi {

    private final StubServer server;

    ProfitApi(StubServer server) {
        this.server = server;
        server.route("/m/profit/myProfit.html", this::myProfit);
        server.route("/m/profit/exchange.html", this::exchange);
        server.route("/m/profit/withdraw.html", this::withdraw);
        server.route("/m/profit/lzdetail.html", this::diamondRecords);
        server.route("/m/profit/lsdetail.html", this::cashRecords);
        server.route("/m/profit/todayLiveData.html", this::todayLiveData);
    }

    /** The token's user, who must be a verified anchor. */
    private String anchor(Map<String, String> params) {
        String uidInt = server.loginUser(params).getString("uidInt");
        JSONObject auth = server.store.liveAuth(uidInt);
        if (auth == null || !"1".equals(auth.getString("status"))) {
            throw new StubServer.Fail("0", "请先进行主播认证");
        }
        return uidInt;
    }

    private String today() {
        return server.store.now().substring(0, 10);
    }

    /** ProfitEntity: yuan to withdraw and frozen, diamonds held, today's gift diamonds and fans, the newest money records. */
    private Object myProfit(Map<String, String> params) {
        String uidInt = anchor(params);
        Store store = server.store;
        int todayDiamonds = 0;
        for (JSONObject r : store.diamondRecords(uidInt, "1")) {
            todayDiamonds += r.getString("at").startsWith(today()) ? r.getIntValue("number") : 0;
        }
        List<JSONObject> cash = store.cashRecords(uidInt);
        return StubServer.obj("ketixian", String.valueOf(store.cash(uidInt)), "dongjie", String.valueOf(store.frozen(uidInt)),
                "lanzuan", String.valueOf(store.diamonds(uidInt)), "todaylanzuan", todayDiamonds,
                "todayrelation", store.newFans(uidInt, today()),
                "liushui", cashRows(StubServer.page(cash, StubServer.intParam(params, "pageNo", 1))));
    }

    /** Exchanges the diamonds held into yuan; nothing to exchange is a refusal. */
    private Object exchange(Map<String, String> params) {
        String uidInt = anchor(params);
        if (server.store.exchange(uidInt) == 0) {
            throw new StubServer.Fail("0", "蓝钻不足" + server.store.profitRules.getIntValue("diamondsPerYuan") + "个，无法兑换");
        }
        return null;
    }

    /**
     * WithdrawEntity: canCash "0" outside the days of the month the rules allow, "2" without a bank card,
     * "1" under the minimum, "3" when all the money was withdrawn (and is now frozen).
     */
    private Object withdraw(Map<String, String> params) {
        String uidInt = anchor(params);
        Store store = server.store;
        String canCash;
        if (!store.profitRules.getJSONArray("cashDays").contains(Integer.parseInt(today().substring(8)))) {
            canCash = "0";
        } else if (store.bankAuth(uidInt) == null) {
            canCash = "2";
        } else if (store.cash(uidInt) < store.profitRules.getIntValue("minCash")) {
            canCash = "1";
        } else {
            store.withdraw(uidInt);
            canCash = "3";
        }
        return StubServer.obj("canCash", canCash);
    }

    /** LZRecordEntity: the diamond records of type ("0" all, "1" gifts, "3" exchanges), page pageNo. */
    private Object diamondRecords(Map<String, String> params) {
        String uidInt = anchor(params);
        List<JSONObject> all = server.store.diamondRecords(uidInt, params.getOrDefault("type", "0"));
        JSONArray list = new JSONArray();
        for (JSONObject r : StubServer.page(all, StubServer.intParam(params, "pageNo", 1))) {
            list.add(StubServer.obj("createTime", r.getString("at"), "remark", r.getString("remark"), "number", r.getIntValue("number")));
        }
        return StubServer.obj("page", StubServer.obj("totalPage", StubServer.pageCount(all)), "list", list);
    }

    /** LSRecordEntity: the money records, page pageNo. */
    private Object cashRecords(Map<String, String> params) {
        List<JSONObject> all = server.store.cashRecords(anchor(params));
        return StubServer.obj("page", StubServer.obj("totalPage", StubServer.pageCount(all)),
                "list", cashRows(StubServer.page(all, StubServer.intParam(params, "pageNo", 1))));
    }

    private static JSONArray cashRows(List<JSONObject> records) {
        JSONArray list = new JSONArray();
        for (JSONObject r : records) {
            list.add(StubServer.obj("painTime", r.getString("at"), "remark", r.getString("remark"), "gross", r.getIntValue("gross")));
        }
        return list;
    }

    /**
     * LiveDataEntity: yesterday's gift diamonds (zrpmsy), today's new fans and gift diamonds, the hours live
     * today in all and effective (shows of at least the rules' effectiveMinutes), this month's effective hours
     * and days, from the replays of the anchor's room; sign "1" for an anchor on contract (the rules' signed).
     */
    private Object todayLiveData(Map<String, String> params) {
        String uidInt = anchor(params);
        Store store = server.store;
        String today = today();
        String yesterday = java.time.LocalDate.parse(today).minusDays(1).toString();
        int todayDiamonds = 0;
        int yesterdayDiamonds = 0;
        for (JSONObject r : store.diamondRecords(uidInt, "1")) {
            todayDiamonds += r.getString("at").startsWith(today) ? r.getIntValue("number") : 0;
            yesterdayDiamonds += r.getString("at").startsWith(yesterday) ? r.getIntValue("number") : 0;
        }
        long todayMinutes = 0;
        long todayEffective = 0;
        long monthMinutes = 0;
        int least = store.profitRules.getIntValue("effectiveMinutes");
        java.util.Set<String> days = new java.util.HashSet<>();
        for (JSONObject room : store.rooms()) {
            if (!room.getString("anchor").equals(uidInt)) {
                continue;
            }
            for (JSONObject video : store.videosOf(room.getString("id"))) {
                String start = video.getString("startTime");
                long minutes = java.time.Duration.between(java.sql.Timestamp.valueOf(start).toLocalDateTime(),
                        java.sql.Timestamp.valueOf(video.getString("endTime")).toLocalDateTime()).toMinutes();
                todayMinutes += start.startsWith(today) ? minutes : 0;
                todayEffective += start.startsWith(today) && minutes >= least ? minutes : 0;
                if (start.startsWith(today.substring(0, 8)) && minutes >= least) {
                    monthMinutes += minutes;
                    days.add(start.substring(0, 10));
                }
            }
        }
        return StubServer.obj("zrpmsy", String.valueOf(yesterdayDiamonds), "xzgz", String.valueOf(store.newFans(uidInt, today)),
                "lanzuan", String.valueOf(todayDiamonds), "jrzbzsc", hours(todayMinutes), "jrzbyxsc", hours(todayEffective),
                "byzbyxsc", hours(monthMinutes), "byzbyxts", String.valueOf(days.size()),
                "sign", store.profitRules.getJSONArray("signed").contains(uidInt) ? "1" : "0");
    }

    private static String hours(long minutes) {
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
