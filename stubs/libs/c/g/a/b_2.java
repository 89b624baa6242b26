package c.g.a;

/** Stand-in for ImmersionBar's BarHide under the obfuscated name the code uses. */
public enum b_2 {
    FLAG_HIDE_NAVIGATION_BAR
}
