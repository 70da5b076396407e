// Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), written from this app's
// callers (CiceroneModule and its Dagger factories): one router and the holder it sends commands to.
package ru.terrakok.cicerone;

public class Cicerone<T extends Router> {
	private final T router;

	private Cicerone(T router) {
		this.router = router;
	}

	public static Cicerone<Router> create() {
		return create(new Router());
	}

	public static <T extends Router> Cicerone<T> create(T router) {
		return new Cicerone<>(router);
	}

	public T getRouter() {
		return router;
	}

	public NavigatorHolder getNavigatorHolder() {
		return router.getNavigatorHolder();
	}
}
