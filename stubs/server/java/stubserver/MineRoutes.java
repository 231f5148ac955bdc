/* Part of the app's server stand-in (see StubServer): the paths of the mine screens. */
package stubserver;

class MineRoutes {

    static void register(StubServer s) {
    }
}
