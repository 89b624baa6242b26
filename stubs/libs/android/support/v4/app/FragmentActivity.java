/*
 * Stand-in for the old support library's FragmentActivity, which Glide 3.7.0's Glide.with
 * overloads name. The app's activities are androidx ones and reach Glide as plain Activities.
 */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
