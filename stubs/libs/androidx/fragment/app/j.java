package androidx.fragment.app;

/**
 * Stand-in for androidx's FragmentPagerAdapter under the obfuscated name the code uses (no
 * registry serves this name): hands on to the served FragmentPagerAdapter, with getItem as a(int).
 */
public abstract class j extends FragmentPagerAdapter {
    public j(FragmentManager fm) {
        super(fm);
    }

    /** getItem. */
    public abstract Fragment a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
