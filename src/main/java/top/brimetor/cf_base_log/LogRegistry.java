package top.brimetor.cf_base_log;

/**
 * Holds the LogManager of this process.
 */
public final class LogRegistry {
    private static volatile LogManager manager;

    private LogRegistry() {
    }

    public static void register(LogManager logManager) {
        manager = logManager;
    }
}
