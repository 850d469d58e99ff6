package shopserver;

/** Registers the handlers of every area of the shop's servers on the stand-in. */
final class Routes {
    private Routes() {}

    static void registerAll(ShopServer server) throws Exception {
        UserRoutes.register(server);
        CatalogRoutes.register(server);
        ContentStoreRoutes.register(server);
        AccountRoutes.register(server);
        CartRoutes.register(server);
        FundRoutes.register(server);
        HomeRoutes.register(server);
        LyAccountRoutes.register(server);
        LyTradeRoutes.register(server);
        OrderRoutes.register(server);
        ProductRoutes.register(server);
        ShopRoutes.register(server);
    }
}
