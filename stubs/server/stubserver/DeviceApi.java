/*
 * The server stand-in's device side (stubs/server): the activation-code check of a measuring
 * device. It is a licence check, so this stand-in refuses every code and stores nothing.
 */
package stubserver;

final class DeviceApi {
    private DeviceApi() {
    }

    static void register(StubServer s) {
        s.on("Login/check_activation_code", req -> {
            throw new StubServer.Fail("激活码无效");
        });
    }
}
