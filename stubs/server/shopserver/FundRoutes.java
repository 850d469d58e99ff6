package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The current program's "mine" tab figures: the user's fortune summed from the stored incomes
 * (table "incomes": id, userId, kind 1 register, 2 sale, 3 share, amount, frozen 1 or 0,
 * createTime) and the user's balance, and how many products ("itemCollects" of ProductRoutes)
 * and shops ("shopCollects" of CartRoutes) the user collects; the movements of the balance
 * (table "moneyUses": id, userId, dateTime, businessType 10 withdrawal or 11 paid expense, state,
 * fortune), newest first; the user's bank cards (table "bankCards": bankId, userId, bankName,
 * bankAccount, bankPerson, bankMobile), added after the SMS code sent to bankMobile, from the banks
 * on offer ("banks": bankName); withdrawals of the balance to a card (table "withdrawals": id,
 * userId, money, bankName, bankAccount, status 0 pending, createTime), each also a movement of the
 * balance; the pages of collected products and shops with what their rows show, and deleting
 * several collects at once by their ids; the incomes of the last seven days, day by day, by kind.
 * The register incomes (type 4 asks for kind 1), page by page, with who brought them (fromName).
 * Amounts are in fen.
 */
final class FundRoutes {
    private FundRoutes() {}

    static final long WEEK_MILLIS = 7L * 24 * 3600 * 1000;

    static void register(ShopServer s) {
        s.onSignedIn("/manage/user/business/getuserfortune.html", (call, user) -> {
            long[] byKind = new long[4];
            long week = 0;
            long frozenSale = 0;
            long since = System.currentTimeMillis() - WEEK_MILLIS;
            for (JSONObject income : s.children("incomes", "userId", user.getLong("userId"))) {
                int kind = income.getInt("kind");
                long amount = income.getLong("amount");
                byKind[kind] += amount;
                if (income.optLong("createTime") >= since) {
                    week += amount;
                }
                if (kind == 2 && income.optInt("frozen") == 1) {
                    frozenSale += amount;
                }
            }
            return ShopServer.ok(new JSONObject().put("balance", user.optLong("balance"))
                    .put("allincomeReg", byKind[1]).put("allincomeSale", byKind[2]).put("allincomeShare", byKind[3])
                    .put("allincomeShareSale", byKind[2] + byKind[3]).put("frozenSaleincome", frozenSale)
                    .put("accumulatedMoney", week));
        });
        s.onSignedIn("/collect/item/findItemCollectsCount.html", (call, user) -> {
            return ShopServer.ok(s.children("itemCollects", "userId", user.getLong("userId")).size());
        });
        s.onSignedIn("/collect/shop/findShopCollectsCount.html", (call, user) -> {
            return ShopServer.ok(s.children("shopCollects", "userId", user.getLong("userId")).size());
        });
        s.onSignedIn("/manage/user/business/moneyusedetail.html", (call, user) -> {
            JSONArray rows = newestFirst(s.children("moneyUses", "userId", user.getLong("userId")), "dateTime");
            return ShopServer.ok(new JSONObject().put("list",
                    ShopServer.page(rows, call.json.optInt("pageNo", 1), call.json.optInt("pageSize", 10))));
        });
        s.on("/manage/user/bankinfo/getUserOptionalBankList.html", call -> ShopServer.ok(s.table("banks")));
        s.onSignedIn("/manage/user/bankinfo/getbanklist.html", (call, user) -> {
            return ShopServer.ok(new JSONObject().put("userId", user.getLong("userId"))
                    .put("bankList", new JSONArray(s.children("bankCards", "userId", user.getLong("userId")))));
        });
        s.onSignedIn("/manage/user/bankinfo/updatebank.html", (call, user) -> {
            String mobile = call.param("bankMobile");
            JSONObject codes = s.data.getJSONObject("smsCodes");
            if (mobile == null || !codes.optString(mobile, "").equals(call.param("verifyCode"))) {
                return ShopServer.fail(210012, "wrong verify code");
            }
            if (s.find("banks", "bankName", call.param("bankName")) == null) {
                return ShopServer.fail(212001, "no such bank");
            }
            long userId = user.getLong("userId");
            for (JSONObject card : s.children("bankCards", "userId", userId)) {
                if (card.getString("bankAccount").equals(call.param("bankAccount"))) {
                    return ShopServer.fail(212004, "this card is already added");
                }
            }
            codes.remove(mobile);
            long bankId = nextId(s.table("bankCards"), "bankId", 9001);
            s.table("bankCards").put(new JSONObject().put("bankId", bankId).put("userId", userId)
                    .put("bankName", call.param("bankName")).put("bankAccount", call.param("bankAccount"))
                    .put("bankPerson", call.param("bankPerson")).put("bankMobile", mobile));
            return ShopServer.ok(new JSONObject().put("bankId", bankId));
        });
        s.onSignedIn("/manage/user/bankinfo/deletebank.html", (call, user) -> {
            JSONObject card = s.find("bankCards", "bankId", call.param("bankId"));
            if (card == null || card.getLong("userId") != user.getLong("userId")) {
                return ShopServer.fail(212002, "no such card");
            }
            remove(s.table("bankCards"), card);
            return ShopServer.ok(null);
        });
        s.onSignedIn("/manage/user/business/withdrawmoney.html", (call, user) -> {
            long userId = user.getLong("userId");
            long money = call.json.optLong("money");
            JSONObject card = null;
            for (JSONObject c : s.children("bankCards", "userId", userId)) {
                if (c.getString("bankAccount").equals(call.param("bankAccount"))) {
                    card = c;
                }
            }
            if (card == null) {
                return ShopServer.fail(212002, "no such card");
            }
            if (user.optInt("balanceStatus", 1) == 2) {
                return ShopServer.fail(210029, "the balance is frozen");
            }
            if (money <= 0 || money > user.optLong("balance")) {
                return ShopServer.fail(210030, "the amount is above the balance");
            }
            user.put("balance", user.optLong("balance") - money);
            long now = System.currentTimeMillis();
            s.table("withdrawals").put(new JSONObject().put("id", nextId(s.table("withdrawals"), "id", 1))
                    .put("userId", userId).put("money", money).put("bankName", card.getString("bankName"))
                    .put("bankAccount", card.getString("bankAccount")).put("status", 0).put("createTime", now));
            s.table("moneyUses").put(new JSONObject().put("id", nextId(s.table("moneyUses"), "id", 1))
                    .put("userId", userId).put("dateTime", now).put("businessType", 10).put("state", 0)
                    .put("fortune", money));
            return ShopServer.ok(null);
        });
        s.onSignedIn("/manage/user/business/getwithdrawrecordlist.html", (call, user) -> {
            JSONArray rows = newestFirst(s.children("withdrawals", "userId", user.getLong("userId")), "createTime");
            return ShopServer.ok(new JSONObject().put("list",
                    ShopServer.page(rows, call.json.optInt("pageNo", 1), call.json.optInt("pageSize", 10))));
        });
        s.onSignedIn("/collect/item/findItemCollects.html", (call, user) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject c : s.children("itemCollects", "userId", user.getLong("userId"))) {
                JSONObject product = s.find("products", "itemId", c.getLong("itemId"));
                if (product != null) {
                    rows.put(new JSONObject().put("id", c.getLong("id")).put("itemId", c.getLong("itemId"))
                            .put("itemUserId", c.optLong("itemUserId")).put("itemSimpleBO", new JSONObject()
                                    .put("picUrl", product.optString("pictureUrl")).put("title", product.getString("title"))
                                    .put("displayPrice", product.getLong("price")).put("marketPrice", product.optLong("marketPrice"))
                                    .put("saleVolume", product.optLong("sales"))));
                }
            }
            return pageOf(rows, call);
        });
        s.onSignedIn("/collect/shop/findShopCollects.html", (call, user) -> {
            JSONArray rows = new JSONArray();
            for (JSONObject c : s.children("shopCollects", "userId", user.getLong("userId"))) {
                JSONObject shop = s.find("shops", "shopId", c.getLong("shopId"));
                if (shop != null) {
                    rows.put(new JSONObject().put("id", c.getLong("id")).put("shopUserId", shop.getLong("userId"))
                            .put("shopInfoBO", new JSONObject().put("logoUrl", shop.optString("logoUrl"))
                                    .put("name", shop.getString("shopName"))
                                    .put("collects", s.children("shopCollects", "shopId", shop.getLong("shopId")).size())));
                }
            }
            return pageOf(rows, call);
        });
        s.onSignedIn("/collect/item/batDelItemCollect.html", (call, user) -> batchDelete(s, call, user, "itemCollects"));
        s.onSignedIn("/collect/shop/batDelShopCollect.html", (call, user) -> batchDelete(s, call, user, "shopCollects"));
        s.onSignedIn("/manage/user/business/getmanydaydata.html", (call, user) -> {
            long dayMillis = 24L * 3600 * 1000;
            long today = System.currentTimeMillis() / dayMillis * dayMillis;
            long[][] days = new long[4][7];
            long[] totals = new long[4];
            for (JSONObject income : s.children("incomes", "userId", user.getLong("userId"))) {
                int day = (int) ((today - income.optLong("createTime") / dayMillis * dayMillis) / dayMillis);
                if (day >= 0 && day < 7) {
                    int kind = income.getInt("kind");
                    days[kind][day] += income.getLong("amount");
                    days[0][day] += income.getLong("amount");
                    totals[kind] += income.getLong("amount");
                    totals[0] += income.getLong("amount");
                }
            }
            JSONObject data = new JSONObject().put("userId", user.getLong("userId")).put("totalMoney", totals[0])
                    .put("totalRegMoney", totals[1]).put("totalsaleMoney", totals[2]).put("totalShareMoney", totals[3]);
            String[] lists = {"accumulatedMoneyList", "regMoneyList", "saleMoneyList", "shareMoneyList"};
            for (int kind = 0; kind < 4; kind++) {
                JSONArray list = new JSONArray();
                for (int day = 6; day >= 0; day--) {
                    list.put(new JSONObject().put("theDate", today - day * dayMillis).put("money", days[kind][day]));
                }
                data.put(lists[kind], list);
            }
            return ShopServer.ok(data);
        });
        // Register incomes (kind 1; the screen asks for type 4): who registered and the money.
        s.onSignedIn("/manage/user/business/userfortunedetail.html", (call, user) -> incomesOf(s, call, user,
                call.json.optInt("type") == 4 ? 1 : 0, (income, row) -> row.put("shareUserName", income.optString("fromName"))
                        .put("money", income.getLong("amount"))));
        // Share incomes (incomes of kind 3): the shared fund, the visits and the profit.
        s.onSignedIn("/distrib/share/findShareInfos.html", (call, user) -> incomesOf(s, call, user, 3,
                (income, row) -> row.put("shareFund", income.optLong("shareFund"))
                        .put("numClick", income.optInt("numClick")).put("shareProfit", income.getLong("amount"))));
    }

    interface IncomeRow {
        void fill(JSONObject income, JSONObject row) throws Exception;
    }

    /** One page (pageNo, pageSize) of the user's incomes of one kind, newest first. */
    private static JSONObject incomesOf(ShopServer s, ShopServer.Call call, JSONObject user, int kind, IncomeRow fill)
            throws Exception {
        JSONArray rows = new JSONArray();
        List<JSONObject> incomes = s.children("incomes", "userId", user.getLong("userId"));
        incomes.sort((a, b) -> Long.compare(b.optLong("createTime"), a.optLong("createTime")));
        for (JSONObject income : incomes) {
            if (income.getInt("kind") == kind) {
                JSONObject row = new JSONObject().put("createTime", income.optLong("createTime"));
                fill.fill(income, row);
                rows.put(row);
            }
        }
        int size = call.json.optInt("pageSize", 10);
        return ShopServer.ok(new JSONObject().put("list", ShopServer.page(rows, call.json.optInt("pageNo", 1), size))
                .put("totalPage", ShopServer.pages(rows, size)));
    }

    private static JSONObject pageOf(JSONArray rows, ShopServer.Call call) throws Exception {
        int size = Integer.parseInt(call.param("maxPageCount") == null ? "10" : call.param("maxPageCount"));
        int pageNo = Integer.parseInt(call.param("pageNo") == null ? "1" : call.param("pageNo"));
        return ShopServer.ok(new JSONObject().put("list", ShopServer.page(rows, pageNo, size))
                .put("totalPage", ShopServer.pages(rows, size)));
    }

    /** Deletes the user's collects whose ids stand comma-separated in "ids". */
    private static JSONObject batchDelete(ShopServer s, ShopServer.Call call, JSONObject user, String table) throws Exception {
        String ids = call.param("ids");
        for (String id : (ids == null ? "" : ids).split(",")) {
            JSONObject c = id.trim().isEmpty() ? null : s.find(table, "id", id.trim());
            if (c != null && c.getLong("userId") == user.getLong("userId")) {
                remove(s.table(table), c);
            }
        }
        return ShopServer.ok(null);
    }

    static long nextId(JSONArray rows, String field, long first) throws Exception {
        long id = first - 1;
        for (int i = 0; i < rows.length(); i++) {
            id = Math.max(id, rows.getJSONObject(i).getLong(field));
        }
        return id + 1;
    }

    static void remove(JSONArray rows, JSONObject row) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.get(i) == row) {
                rows.remove(i);
                return;
            }
        }
    }

    static JSONArray newestFirst(List<JSONObject> rows, String timeField) {
        rows.sort((a, b) -> Long.compare(b.optLong(timeField), a.optLong(timeField)));
        return new JSONArray(rows);
    }
}
