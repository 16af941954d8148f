/*
 * The server stand-in's regions and delivery addresses (stubs/server): the provinces, cities and
 * districts of seed/region.json level by level (parent_id "0" or none for the provinces), and each
 * user's addresses (table address), which the screens send with region ids and read back with both
 * the regions' names and ids; one of them may be the default, which checkout starts with.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class AddressApi {
    private AddressApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("Index/getRegion", req -> st.where("region", "parent_id", req.get("parent_id", "0")));
        s.on("User/getUserAddress", req -> Store.page(st.where("address", "user_id", AccountApi.user(s, req).get("user_id")),
                req.getInt("page", 1), req.getInt("rows", 8)));
        s.on("User/addUserAddress", req -> {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("user_id", AccountApi.user(s, req).get("user_id"));
            a.put("is_default", "0");
            st.insert("address", "address_id", fill(st, a, req));
            return new StubServer.Reply("添加成功", null);
        });
        s.on("User/setUserAddress", req -> {
            address(s, req).putAll(fill(st, new LinkedHashMap<>(), req));
            return new StubServer.Reply("修改成功", null);
        });
        s.on("User/setDefaultAddress", req -> {
            Map<String, Object> a = address(s, req);
            // a second tap on the default takes it off (as the edit screen's check box shows)
            boolean was = "1".equals(a.get("is_default"));
            for (Map<String, Object> other : st.where("address", "user_id", a.get("user_id"))) {
                other.put("is_default", "0");
            }
            a.put("is_default", was ? "0" : "1");
            return new StubServer.Reply(was ? "已取消默认地址" : "设置成功", null);
        });
        s.on("User/delUserAddress", req -> {
            st.table("address").remove(address(s, req));
            return new StubServer.Reply("删除成功", null);
        });
    }

    /** The user's address named by address_id. */
    private static Map<String, Object> address(StubServer s, StubServer.Req req) {
        Map<String, Object> user = AccountApi.user(s, req);
        Map<String, Object> a = s.store.find("address", "address_id", req.need("address_id"));
        if (a == null || !a.get("user_id").equals(user.get("user_id"))) {
            throw new StubServer.Fail("收货地址不存在");
        }
        return a;
    }

    /** Puts the sent fields into the address: the district must lie in the city, the city in the province. */
    private static Map<String, Object> fill(Store st, Map<String, Object> a, StubServer.Req req) {
        String parent = "0";
        for (String level : new String[]{"province", "city", "district"}) {
            Map<String, Object> region = st.find("region", "id", req.need(level));
            if (region == null || !parent.equals(region.get("parent_id"))) {
                throw new StubServer.Fail("请选择收货人所在地区");
            }
            a.put(level, region.get("name"));
            a.put(level + "_id", region.get("id"));
            parent = (String) region.get("id");
        }
        for (String k : new String[]{"consignee", "mobile", "address"}) {
            a.put(k, req.need(k));
        }
        return a;
    }
}
