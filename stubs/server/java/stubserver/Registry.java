// Stand-in for the app's backend: the controller table (controller name -> controller).
package stubserver;

import java.util.HashMap;
import java.util.Map;

public final class Registry {
    private final Map<String, Controller> controllers = new HashMap<>();

    public void add(String controllerName, Controller controller) {
        if (controllers.put(controllerName, controller) != null) {
            throw new IllegalStateException("controller registered twice: " + controllerName);
        }
    }

    public Controller get(String controllerName) {
        return controllers.get(controllerName);
    }

    public boolean has(String controllerName) {
        return controllers.containsKey(controllerName);
    }
}
