/*
 * Wraps the Log.d call in AdvertisingIdHook.d_aroundBody2 as an AspectJ closure. state[0] holds
 * the hook, args supply the tag and message, and Conversions.intObject boxes the int result.
 */
package com.brisario.hooks;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AdvertisingIdHook$AjcClosure3 extends AroundClosure {
    public AdvertisingIdHook$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AdvertisingIdHook.d_aroundBody2((AdvertisingIdHook) state[0], (String) args[0], (String) args[1]));
    }
}
