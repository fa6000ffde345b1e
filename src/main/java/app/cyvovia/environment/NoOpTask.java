package app.cyvovia.environment;

// Runnable that does nothing.
public final class NoOpTask implements Runnable {

    /**
     * It holds no state, so one instance can be shared.
     */
    @Override
    public final void run() {
    }
}
