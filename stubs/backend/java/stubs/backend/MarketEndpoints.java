/* Stand-in for the app's backend (test sources only, never packaged with the app): videos
   (module/video, HomeVideoAdapter) and the used-machine market (module/salecarnew, module/salecar). */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Records: "video" (a published video; collection is the caller's mark, coll_num the count),
 * "videoCollect" (who collected which video), "videoComment", "videoReport", "saleCarNew" (a car
 * for sale as the market lists it: brand, vehicle_type, type (new/used), out_factory_time, ...;
 * one from the older 我要卖车 has its own title), "saleCarBrand".
 */
final class MarketEndpoints {

    static void install(BackendServer s) {
        // Videos
        s.route("index/allList", call -> withCollection(call, Records.pageAll("video").handle(call)));
        s.route("video/collectVideo", MarketEndpoints::collect);
        s.route("video/releaseVideo", call -> {
            JsonObject video = call.json().deepCopy();
                        video.addProperty("coll_num", 0);
            video.addProperty("user_name", call.user() == null || call.user().getUserName() == null ? "" : call.user().getUserName());
            video.addProperty("comm_num", 0);
            s.records.add("video", call.userId(), video);
            return "发布成功";
        });
        s.route("video/videoLoad", call -> "1".equals(call.str("type"))
                ? withCollection(call, pageOf(call, collected(call)))
                : withCollection(call, Records.page("video").handle(call)));
        s.route("video/videoReleateCount", call -> {
            JsonObject count = new JsonObject();
            count.addProperty("videoCount", s.records.list("video", call.userId()).size());
            count.addProperty("collectCount", collected(call).size());
            return count;
        });
        s.route("video/videoDelete", MarketEndpoints::deleteVideos);
        s.route("video/videoCommentList", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.records.list("videoComment", 0)) {
                if (c.get("video_id").getAsString().equals(call.need("id"))) {
                    out.add(c);
                }
            }
            return pageOf(call, out);
        });
        s.route("video/videoComment", MarketEndpoints::comment);
        s.route("report/video", Records.add("videoReport"));

        // The market
        s.route("vehicleSales/allBrandListNew", call -> s.records.list("saleCarBrand", 0));
        s.route("vehicleSales/brandList", call -> s.records.list("saleCarBrand", 0));
        s.route("vehicleSales/vehicle_type", call -> {
            JsonArray types = new JsonArray();
            for (int i = 0; i < TYPE_IDS.length; i++) {
                JsonObject type = new JsonObject();
                type.addProperty("id", TYPE_IDS[i]);
                type.addProperty("type_name", TYPE_NAMES[i]);
                types.add(type);
            }
            return types;
        });
        s.route("vehicleSales/allTonnageModel", MarketEndpoints::tonnageModels);
        s.route("vehicleSales/car/allSellVehicleList", call -> pageOf(call, cars(call, onShelf(s.records.list("saleCarNew", 0)))));
        s.route("vehicleSales/car/mySellVehicleList", call -> pageOf(call, cars(call, s.records.list("saleCarNew", call.userId()))));
        s.route("vehicleSales/car/sellerInfo", MarketEndpoints::seller);
        s.route("index/vehicleIndex", MarketEndpoints::olderList);
        s.route("vehicleSales/vehicleList", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject car : s.records.list("saleCarNew", call.userId())) {
                out.add(older(car));
            }
            return pageOf(call, out);
        });
        s.route("vehicleSales/saleVehicleDetail", call -> {
            JsonObject car = s.records.get("saleCarNew", (long) Double.parseDouble(call.need("id")));
            if (car == null) {
                throw new Call.Fail(404, "记录不存在");
            }
            JsonObject detail = older(car);
            detail.add("phoneNum", car.get("phone_num"));
            detail.add("details", car.get("details"));
            return detail;
        });
        s.route("vehicleSales/add/car", MarketEndpoints::publishCar);
        s.route("vehicleSales/vehicleAdd", MarketEndpoints::publishCar);
        s.route("vehicleSales/car/info", Records.detail("saleCarNew"));
        s.route("vehicleSales/car/delete", Records.delete("saleCarNew"));
        s.route("vehicleSales/vehicleUpdate", call -> {
            // The shelf state: as the older detail screen sends it (0 on sale, 1 off), or (the
            // current detail screen sends only the id) flipped.
            JsonObject car = s.records.get("saleCarNew", (long) Double.parseDouble(call.need("id")));
            if (car == null) {
                throw new Call.Fail(404, "记录不存在");
            }
            int state = car.has("state") ? car.get("state").getAsInt() : 1;
            car.addProperty("state", 1 - call.num("state", state));
            return "";
        });
    }

    /** The vehicle types a car for sale is listed under, and each type's tonnages (in tons). */
    private static final int[] TYPE_IDS = {1, 2, 3, 8};
    private static final String[] TYPE_NAMES = {"汽车吊", "履带吊", "挖机", "塔吊"};
    private static final int[][] TYPE_TONS = {{25, 50, 80, 100}, {55, 75, 150}, {20, 36}, {6, 8, 10}};

    /** vehicleSales/allTonnageModel {vehicleType}: that type's tonnages (-1: every type's), as numbers and as "N吨" labels. */
    private static Object tonnageModels(Call call) {
        int type = call.num("vehicleType", 0);
        java.util.TreeSet<Integer> tons = new java.util.TreeSet<>();
        for (int i = 0; i < TYPE_IDS.length; i++) {
            if (TYPE_IDS[i] == type || type == -1) {
                for (int t : TYPE_TONS[i]) {
                    tons.add(t);
                }
            }
        }
        if (tons.isEmpty()) {
            throw new Call.Fail(404, "车辆类型不存在");
        }
        JsonObject out = new JsonObject();
        JsonArray numbers = new JsonArray();
        JsonArray labels = new JsonArray();
        for (int t : tons) {
            numbers.add(t);
            labels.add(t + "吨");
        }
        out.add("tonnage_number", numbers);
        out.add("tonnage_model", labels);
        return out;
    }

    /** Type 0 deletes the caller's own videos by id, type 1 takes the caller's collection marks off them. */
    private static Object deleteVideos(Call call) {
        Records r = call.server.records;
        for (JsonElement id : call.json().getAsJsonArray("ids")) {
            if (call.num("type", 0) == 1) {
                for (JsonObject mark : r.list("videoCollect", call.userId())) {
                    if (mark.get("video").getAsLong() == id.getAsLong()) {
                        r.delete("videoCollect", mark.get("id").getAsLong());
                    }
                }
            } else if (r.list("video", call.userId()).contains(r.get("video", id.getAsLong()))) {
                r.delete("video", id.getAsLong());
            }
        }
        return "删除成功";
    }

    /** Stores the caller's comment on the video (id) and counts it on the video. */
    private static Object comment(Call call) throws Exception {
        Records r = call.server.records;
        JsonObject video = r.get("video", (long) Double.parseDouble(call.need("id")));
        if (video == null) {
            throw new Call.Fail(404, "视频不存在");
        }
        JsonObject c = new JsonObject();
        c.add("video_id", video.get("id"));
        c.addProperty("content", call.need("content"));
        c.addProperty("name", call.user() == null || call.user().getUserName() == null ? "" : call.user().getUserName());
        c.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        r.add("videoComment", 0, c);
        video.addProperty("comm_num", (video.has("comm_num") ? video.get("comm_num").getAsInt() : 0) + 1);
        return "评论成功";
    }

    /** The older market list: the cars on shelf of the type asked (-1 all) whose title holds the
     *  title asked (any when none). */
    private static Object olderList(Call call) {
        List<JsonObject> out = new ArrayList<>();
        String title = call.str("title") == null ? "" : call.str("title");
        for (JsonObject car : onShelf(call.server.records.list("saleCarNew", 0))) {
            int type = call.num("type", -1);
            JsonObject row = older(car);
            if ((type == -1 || car.has("type") && car.get("type").getAsInt() == type)
                    && row.get("title").getAsString().contains(title)) {
                out.add(row);
            }
        }
        return pageOf(call, out);
    }

    /** A car for sale as the older screens read it (bean SaleCar): titled by its own title (the
     *  older 我要卖车 sends one) or else by brand and model, its photos comma-joined, state 0 on sale
     *  and 1 off. */
    private static JsonObject older(JsonObject car) {
        JsonObject row = new JsonObject();
        row.add("id", car.get("id"));
        row.add("type", car.get("type"));
        row.add("price", car.get("price"));
        row.addProperty("state", !car.has("state") || car.get("state").getAsInt() == 1 ? 0 : 1);
        row.addProperty("title", car.has("title") ? car.get("title").getAsString()
                : (car.has("brand_name") ? car.get("brand_name").getAsString() : "")
                + (car.has("model") ? car.get("model").getAsString() : ""));
        List<String> photos = new ArrayList<>();
        for (JsonElement photo : car.has("photo") && car.get("photo").isJsonArray() ? car.getAsJsonArray("photo") : new JsonArray()) {
            photos.add(photo.getAsString());
        }
        row.addProperty("photo", String.join(",", photos));
        return row;
    }

    /** The seller of the car (id): name, phone, and the cars on shelf, filtered as the market filters. */
    private static Object seller(Call call) {
        Records r = call.server.records;
        long owner = r.owner("saleCarNew", (long) Double.parseDouble(call.need("id")));
        Accounts.Account account = call.server.accounts.byId(owner);
        if (account == null) {
            throw new Call.Fail(404, "卖家不存在");
        }
        List<JsonObject> onShelf = onShelf(r.list("saleCarNew", owner));
        List<JsonObject> shown = new ArrayList<>();
        String tonnage = call.str("tonnage_model");
        for (JsonObject car : cars(call, onShelf)) {
            if (tonnage == null || tonnage.isEmpty() || car.has("tonnage_model") && car.get("tonnage_model").getAsString().equals(tonnage)) {
                shown.add(car);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("user_name", account.user.getCoName() != null ? account.user.getCoName() : account.user.getUserName());
        out.addProperty("phone_num", account.user.getMobile());
        out.addProperty("contact_user", account.user.getUserName());
        out.addProperty("count", onShelf.size());
        out.add("list", pageOf(call, shown));
        return out;
    }

    /** The cars on the shelf (state 1, or none set), as the seller info counts them. */
    private static List<JsonObject> onShelf(List<JsonObject> cars) {
        List<JsonObject> onShelf = new ArrayList<>();
        for (JsonObject car : cars) {
            if (!car.has("state") || car.get("state").getAsInt() == 1) {
                onShelf.add(car);
            }
        }
        return onShelf;
    }

    /** Lists a car for sale (Id given: replaces that listing), as the seller's; the photos and phone
     *  the older 我要卖车 sends (comma-joined photo, phone) are kept as the market's photo array and
     *  phone_num. */
    private static Object publishCar(Call call) {
        Records r = call.server.records;
        JsonObject car = call.json().deepCopy();
        String brand = car.has("brand") ? car.get("brand").getAsString() : "";
        for (JsonObject b : r.list("saleCarBrand", 0)) {
            if (b.get("id").getAsString().equals(brand)) {
                car.add("brand_name", b.get("brand_name"));
            }
        }
        car.addProperty("state", 1);
        car.addProperty("audit_state", 1);
        if (car.has("price") && car.has("down_payment")) {
            // the down payment in 万, as the lists show it: the price (万) times the percentage
            car.addProperty("first_payment", Math.round(car.get("price").getAsDouble() * car.get("down_payment").getAsDouble()) / 100.0);
        }
        car.addProperty("user_name", call.user() == null || call.user().getUserName() == null ? call.account.id + "" : call.user().getUserName());
        if (car.has("photos")) {
            car.add("photo", car.get("photos"));
        }
        if (!car.has("photo")) {
            car.add("photo", new JsonArray());
        }
        if (car.get("photo").isJsonPrimitive()) {
            JsonArray photos = new JsonArray();
            for (String photo : car.get("photo").getAsString().split(",")) {
                photos.add(photo);
            }
            car.add("photo", photos);
        }
        if (car.has("phone")) {
            car.add("phone_num", car.remove("phone"));
        }
        if (car.has("Id")) {
            car.add("id", car.remove("Id"));
            r.delete("saleCarNew", car.get("id").getAsLong());
        }
        r.add("saleCarNew", call.userId(), car);
        return "发布成功";
    }

    /** The cars matching the filters the list sends (an empty filter is no filter). */
    private static List<JsonObject> cars(Call call, List<JsonObject> all) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : all) {
            if (matches(call, car, "type", "type") && matches(call, car, "vehicle_type", "vehicle_type")
                    && matches(call, car, "brand", "brand") && matches(call, car, "state", "state")
                    && matches(call, car, "auditState", "audit_state")) {
                String year = call.str("year");
                if (year == null || year.isEmpty() || ageBucket(car) == Integer.parseInt(year)) {
                    out.add(car);
                }
            }
        }
        return out;
    }

    /** The car's age as the year filter counts it: 0 under a year, 1 one to two, 2 two to three, 3 older. */
    private static int ageBucket(JsonObject car) {
        String made = car.has("out_factory_time") ? car.get("out_factory_time").getAsString() : "";
        if (made.length() < 7) {
            return 3;
        }
        java.time.LocalDate date = java.time.LocalDate.parse(made.substring(0, 7) + "-01");
        long years = java.time.temporal.ChronoUnit.YEARS.between(date, java.time.LocalDate.now());
        return (int) Math.min(3, years);
    }

    private static boolean matches(Call call, JsonObject rec, String key, String field) {
        String want = call.str(key);
        JsonElement have = rec.get(field);
        return want == null || want.isEmpty() || have != null && have.getAsString().equals(want);
    }

    private static List<JsonObject> collected(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject mark : call.server.records.list("videoCollect", call.userId())) {
            JsonObject video = call.server.records.get("video", mark.get("video").getAsLong());
            if (video != null) {
                out.add(video);
            }
        }
        return out;
    }

    /** opt 1 collects the video for the caller, opt 0 takes the mark away. */
    private static Object collect(Call call) throws Exception {
        Records r = call.server.records;
        long id = (long) Double.parseDouble(call.need("id"));
        JsonObject video = r.get("video", id);
        if (video == null) {
            throw new Call.Fail(404, "视频不存在");
        }
        for (JsonObject mark : r.list("videoCollect", call.userId())) {
            if (mark.get("video").getAsLong() == id) {
                r.delete("videoCollect", mark.get("id").getAsLong());
            }
        }
        if (call.num("opt", 1) == 1) {
            JsonObject mark = new JsonObject();
            mark.addProperty("video", id);
            r.add("videoCollect", call.userId(), mark);
        }
        int count = 0;
        for (JsonObject mark : r.list("videoCollect", 0)) {
            count += mark.get("video").getAsLong() == id ? 1 : 0;
        }
        video.addProperty("coll_num", count);
        return call.num("opt", 1) == 1 ? "收藏成功" : "取消收藏";
    }

    /** Marks each listed video the caller collected (collection 1). */
    private static Object withCollection(Call call, Object page) {
        JsonObject result = ((JsonObject) page).deepCopy();
        for (JsonElement e : result.getAsJsonArray("list")) {
            JsonObject video = e.getAsJsonObject();
            int mine = 0;
            for (JsonObject mark : call.server.records.list("videoCollect", call.userId())) {
                mine = mark.get("video").getAsLong() == video.get("id").getAsLong() ? 1 : mine;
            }
            video.addProperty("collection", mine);
        }
        return result;
    }

    private static JsonObject pageOf(Call call, List<JsonObject> records) {
        int size = Math.max(1, call.num("pageSize", 10));
        int page = Math.max(1, call.num("page", 1));
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
            list.add(records.get(i));
        }
        out.add("list", list);
        out.addProperty("totalPage", (records.size() + size - 1) / size);
        out.addProperty("totalCount", records.size());
        return out;
    }

    private MarketEndpoints() {
    }
}
