package com.brisario.hooks;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure that lets the logging aspect run the debug Log.d call for "location not enabled".
 * state[0] is the hook, and args carry tag and message.
 */
public class LocationHook$AjcClosure1 extends AroundClosure {
    public LocationHook$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run must return an Object, so the int from Log.d is boxed. The casts assume the weaver
        // filled state and args in this order.
        return Conversions.intObject(LocationHook.d_aroundBody0((LocationHook) state[0], (String) args[0], (String) args[1]));
    }
}
