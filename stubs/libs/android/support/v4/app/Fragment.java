/*
 * Stand-in for the old support library's Fragment, which Glide 3.7.0's Glide.with overloads name.
 * The app calls Glide with an Activity, so Glide never takes its support-library paths; this type
 * only lets those overloads resolve.
 */
package android.support.v4.app;

public class Fragment {
}
