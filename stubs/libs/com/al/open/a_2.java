package com.al.open;

/** Stand-in for SplitEditTextView's OnInputListener under the obfuscated name the code uses. */
public abstract class a_2 {
    /** onInputChanged: the text so far. */
    public abstract void a(String text);

    /** onInputFinished: the whole code. */
    public abstract void b(String code);
}
