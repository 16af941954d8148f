/*
 * The server stand-in's Ad controller (stubs/server): the ads of a place (pid) from the seed data.
 */
package stubserver;

final class AdApi {
    private AdApi() {
    }

    static void register(StubServer s) {
        s.on("Ad/getAd", req -> Store.page(s.store.where("ad", "pid", req.need("pid")), 1, req.getInt("rows", 10)));
    }
}
