package com.al.open;

/** Stand-in for SplitEditTextView's OnInputListener. */
public abstract class OnInputListener {
    /** The text so far. */
    public abstract void onInputChanged(String text);

    /** The whole code. */
    public abstract void onInputFinished(String code);
}
