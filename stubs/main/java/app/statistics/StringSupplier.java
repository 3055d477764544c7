package app.statistics;

/**
 * Stand-in for the tracking SDK's lazy log-message supplier.
 */
public interface StringSupplier {
    String get();
}
