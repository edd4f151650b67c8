// Stand-in for the app's backend: one controller ("...Handler" in the request's `controller`).
package stubserver;

public interface Controller {
    Reply handle(Call call);
}
