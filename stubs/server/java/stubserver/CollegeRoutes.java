/* Part of the app's server stand-in (see StubServer): the paths of the college screens. */
package stubserver;

class CollegeRoutes {

    static void register(StubServer s) {
    }
}
