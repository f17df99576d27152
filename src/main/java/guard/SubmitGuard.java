package guard;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lets one request run at a time: tryAcquire() before sending, release() when it has answered.
 */
public class SubmitGuard {

    private final AtomicBoolean busy = new AtomicBoolean(false);

    public boolean tryAcquire() {
        return busy.compareAndSet(false, true);
    }

    public void release() {
        busy.set(false);
    }
}
