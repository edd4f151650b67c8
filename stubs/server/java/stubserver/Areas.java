// Stand-in for the app's backend: the one table of controller areas. A new area is a class implementing Area,
// added to this list.
package stubserver;

import java.util.Arrays;
import java.util.List;

final class Areas {
    private Areas() {
    }

    static List<Area> all() {
        return Arrays.asList(
                new UserControllers(),
                new StartControllers(),
                new ShelfControllers(),
                new TaskControllers(),
                new ReaderControllers(),
                new StoreControllers(),
                new MoviesControllers(),
                new CommentControllers(),
                new SearchControllers(),
                new WalletControllers(),
                new AudioControllers(),
                new StarControllers(),
                new MovieCompanyControllers(),
                new ShareControllers(),
                new AuthorControllers());
    }

    static Registry table() {
        Registry registry = new Registry();
        for (Area area : all()) {
            area.register(registry);
        }
        return registry;
    }
}
