package c.i.a.d;

/**
 * Stand-in for RxLifecycle's ActivityEvent under the obfuscated name the code uses (no registry
 * serves it): the activity event that ends a bound request.
 */
public enum a_2 {
    PAUSE
}
