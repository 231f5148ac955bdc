/* Part of the app's server stand-in (see StubServer): the paths of the wrong screens. */
package stubserver;

class WrongRoutes {

    static void register(StubServer s) {
    }
}
