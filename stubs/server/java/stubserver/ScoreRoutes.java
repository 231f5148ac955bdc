/* Part of the app's server stand-in (see StubServer): the paths of the score screens. */
package stubserver;

class ScoreRoutes {

    static void register(StubServer s) {
    }
}
