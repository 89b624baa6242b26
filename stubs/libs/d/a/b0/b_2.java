package d.a.b0;

/**
 * Stand-in for RxJava's Disposable under the obfuscated name the code uses (no registry serves
 * it): the handle of a running request, handed to ApiObserver.onRequestStart.
 */
public interface b_2 {
}
