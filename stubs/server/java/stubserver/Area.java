// Stand-in for the app's backend: a group of controllers of one area of the app (users, start, shelf, ...).
package stubserver;

public interface Area {
    /** Adds this area's controllers to the table. */
    void register(Registry registry);
}
