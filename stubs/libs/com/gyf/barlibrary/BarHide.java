package com.gyf.barlibrary;

/** Stand-in for ImmersionBar's BarHide. */
public enum BarHide {
    FLAG_HIDE_NAVIGATION_BAR
}
