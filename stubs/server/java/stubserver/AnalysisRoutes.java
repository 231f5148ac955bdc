/* Part of the app's server stand-in (see StubServer): the paths of the analysis screens. */
package stubserver;

class AnalysisRoutes {

    static void register(StubServer s) {
    }
}
