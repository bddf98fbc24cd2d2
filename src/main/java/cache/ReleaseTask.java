/*
 * Runnable that passes its path to t_2.o when run; both branches of the type switch make the same
 * call.
 */
package cache;

import okio.t_2;

public final class ReleaseTask implements Runnable {

    public final int type;

    public final String path;

    public ReleaseTask(String path, int type) {
        this.type = type;
        this.path = path;
    }

    @Override public final void run() {
        switch (type) {
            case 0: {
                t_2.o(path);
                break;
            }

            default: {
                t_2.o(path);
                break;
            }
        }
    }
}
