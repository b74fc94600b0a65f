package top.brimetor.cf_base_log;

/**
 * Log levels, with the values of Dart's logging package (INFO 800, WARNING 900, SEVERE 1000).
 */
public enum CFLevel {
    INFO(800),
    WARNING(900),
    ERROR(1000);

    public final int value;

    CFLevel(int value) {
        this.value = value;
    }

    /**
     * The highest level whose value is not above the given one; below INFO is INFO.
     */
    public static CFLevel parse(int value) {
        if (value >= ERROR.value) {
            return ERROR;
        }
        return value >= WARNING.value ? WARNING : INFO;
    }
}
