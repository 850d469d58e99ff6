package shopserver;

/** Registers the handlers of every area of the shop's servers on the stand-in. */
final class Routes {
    private Routes() {}

    static void registerAll(ShopServer server) throws java.io.IOException {
        UserRoutes.register(server);
        CatalogRoutes.register(server);
        ContentStoreRoutes.register(server);
    }
}
