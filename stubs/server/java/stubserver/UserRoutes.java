/* Part of the app's server stand-in (see StubServer): the paths of the user screens. */
package stubserver;

class UserRoutes {

    static void register(StubServer s) {
    }
}
