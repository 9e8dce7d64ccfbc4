/*
 * Routes clicks to the empty-state listener of an owning AloadingView, fetching that listener on
 * every click rather than caching it. All work passes through a static IncrementalChange hook
 * check: with no hook the local code runs, and otherwise the call and its arguments go to
 * access$dispatch under a signature string. Construction records the owner first and then lets the
 * hook pick a constructor through init$1. access$super exposes this instance's Object methods to
 * the hook by name hash, with any failure passed out by rethrow$.
 */
package com.drasavia.mobile.loadingview;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class AloadingViewClosure2 implements View.OnClickListener {
    // Instant Run hook: when set, calls are dispatched to the reloaded implementation
    public static IncrementalChange $change;
    /**
     * Owner consulted on each click for mOnEmptyClickListener; with no hook set it must be
     * non-null when a click arrives, or onClick throws NullPointerException.
     */
    public AloadingView this$0;

    public AloadingViewClosure2(AloadingView this$0) {
        init$0(this$0);
    }

    /**
     * Hook-driven constructor: the selector string in os[0] picks a case in init$1, and any
     * selector it does not know throws InstantReloadException.
     */
    AloadingViewClosure2(Object[] os, InstantReloadException e) {
        init$1(os);
    }

    public void onClick(View paramView)
    {
        // The static hook is shared by all instances, so setting it reroutes every existing
        // listener at once.
        if ($change == null) {
            // When no empty listener is set, the click is ignored.
            if (this$0.mOnEmptyClickListener != null) {
                this$0.mOnEmptyClickListener.onClick(paramView);
            }
        } else {
            // The argument array holds this instance, then the view, matching the signature
            // string's order.
            $change.access$dispatch("onClick.(Landroid/view/View;)V", new Object[] { this, paramView });
        }
    }

    /**
     * Looks up the Object method to run on o by the hash of s, unboxing os as needed. Void methods
     * return null, and hashCode and equals results come back boxed. Any other hash throws
     * InstantReloadException naming the class.
     */
    public static Object access$super(AloadingViewClosure2 o, String s, Object... os) {
        try {
            Object o1;
            switch (s.hashCode()) {
                case -2128160755:
                    o1 = o.super$toString();
                    break;
                case -1600833221:
                    // Timeouts come in as boxed Numbers and are converted to long and int before
                    // the wait call.
                    o.super$wait(((Number) os[0]).longValue(), ((Number) os[1]).intValue());
                    o1 = null;
                    break;
                case -1554832987:
                    o.super$finalize();
                    o1 = null;
                    break;
                case -1166127280:
                    o.super$notify();
                    o1 = null;
                    break;
                case -1021472056:
                    o.super$wait(((Number) os[0]).longValue());
                    o1 = null;
                    break;
                case -712101345:
                    o.super$notifyAll();
                    o1 = null;
                    break;
                case 201261558:
                    o1 = o.super$getClass();
                    break;
                case 244142972:
                    o.super$wait();
                    o1 = null;
                    break;
                case 1403628309:
                    {
                        int hashCode = o.super$hashCode();
                        o1 = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = o.super$equals(os[0]);
                        o1 = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    o1 = o.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()), "com/drasavia/mobile/loadingview/AloadingView$2"));
            }
            return o1;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The owner is assigned before the hook is read, so the field is set on both paths. With a
     * hook present, the args dispatch yields the selector array for init$1, and the body dispatch
     * then runs on this instance.
     */
    private void init$0(AloadingView this$0) {
        IncrementalChange change = $change;
        this.this$0 = this$0;
        if (change != null) {
            Object[] os = new Object[2];
            os[0] = os;
            os[1] = this$0;
            init$1((Object[]) change.access$dispatch("init$args.([Ljava/lang/Object;Lcom/drasavia/mobile/loadingview/AloadingView;)Ljava/lang/Object;",
                    os));
        }
        if (change != null) {
            change.access$dispatch("init$body.(Lcom/drasavia/mobile/loadingview/AloadingView$2;Lcom/drasavia/mobile/loadingview/AloadingView;)V",
                    this, this$0);
        }
    }

    // Picks the constructor the reloaded code asked for
    private void init$1(Object[] os) {
        try {
            // Casting os[0] fails with ClassCastException for a non-String, and the catch passes
            // that on as is.
            String s = (String) os[0];
            // The first case leaves the object unchanged; the second calls init$0 again with os[1]
            // as the owner.
            switch (s.hashCode()) {
                case -1968665286:
                    break;
                case 204030352:
                    init$0((AloadingView) os[1]);
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()), "com/drasavia/mobile/loadingview/AloadingView$2"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Casting to the unchecked type T lets checked exceptions escape without a throws clause.
     * Returning RuntimeException lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each helper reaches the inherited Object method through super, so access$super can call it
     * on a given instance.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$wait(long p0, int p1) throws InterruptedException {
        super.wait(p0, p1);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long p0) throws InterruptedException {
        super.wait(p0);
    }

    private void super$notifyAll() {
        super.notifyAll();
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object p0) {
        return super.equals(p0);
    }

    /**
     * This class is not Cloneable, so Object.clone throws CloneNotSupportedException, which
     * access$super rethrows.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
