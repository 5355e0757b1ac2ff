/*
 * Part of the backend stand-in (stubs/server): sign-in and account endpoints.
 */
package stubserver;

class AccountEndpoints {

    static void register(StubServer server) {
    }
}
