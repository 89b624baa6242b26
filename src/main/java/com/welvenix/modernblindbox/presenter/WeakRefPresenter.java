/*
 * Base presenter that keeps its view and context only through weak references, so holding a
 * presenter does not keep either one in memory. The constructor stores both references and, when
 * the context is a HeadActivity, registers itself for that activity's lifecycle callbacks.
 * Subclasses must call getView and getContext every time and handle null, since either one may be
 * collected or cleared. onDestroy drops both references, and every other lifecycle hook is left
 * empty.
 */
package com.welvenix.modernblindbox.presenter;

import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.lifecycle.LifecycleCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 使用弱引用代替MVP模式会造成内存泄露的强引用，
 * 防止当View对象销毁以后，因为Presenter的原因，造成内存泄露
 * <p>
 * View对象和Context对象都变成get得到
 */
public class WeakRefPresenter<V, T> implements LifecycleCallback {
    /**
     * Becomes null after onDestroy clears it; getView handles that case.
     */
    protected Reference<V> viewRef;
    protected Reference<T> contextRef;

    /**
     * setContext must run before registerActivity, because registration reads the context back
     * through getContext.
     */
    public WeakRefPresenter(V view, T context) {
        setView(view);
        setContext(context);
        registerActivity(context);
    }

    private void setContext(T context) {
        contextRef = new WeakReference<>(context);
        contextRef.get();
    }

    private void setView(V view) {
        viewRef = new WeakReference<>(view);
        viewRef.get();
    }

    /**
     * Registers only when the context is still reachable and is a HeadActivity; any other context
     * gets no lifecycle callbacks, so onDestroy never runs for it here.
     */
    private void registerActivity(T context) {
        if (getContext() != null && context instanceof HeadActivity) {
            ((HeadActivity) getContext()).setLifecycleCallback(this);
        }
    }

    /**
     * Acts only while the referent is alive. If it was already collected, the reference stays
     * non-null, but getContext still returns null.
     */
    private void clearContext() {
        if (hasContext()) {
            contextRef.clear();
            contextRef = null;
        }
    }

    /**
     * Same rule as for the context: an already collected view leaves viewRef set but empty.
     */
    private void clearView() {
        if (hasView()) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * Returns null both after onDestroy and after the context has been collected.
     */
    public T getContext() {
        if (contextRef == null) {
            return null;
        }
        return contextRef.get();
    }

    public V getView()
    {
        if (viewRef==null)
        {
            return null;
        }
        return viewRef.get();
    }

    /**
     * True only while a reference exists and its referent has not been collected.
     */
    public boolean hasContext()
    {
        return contextRef != null && contextRef.get() != null;
    }

    public boolean hasView()
    {
        return viewRef!=null&&viewRef.get()!=null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }


    @Override
    public void onStop() {

    }

    /**
     * After this runs, getView and getContext both return null and hasView and hasContext return
     * false.
     */
    @Override
    public void onDestroy() {
        clearView();
        clearContext();
    }
}
