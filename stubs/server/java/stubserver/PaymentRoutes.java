/* Part of the app's server stand-in (see StubServer): the paths of the payment screens. */
package stubserver;

class PaymentRoutes {

    static void register(StubServer s) {
    }
}
