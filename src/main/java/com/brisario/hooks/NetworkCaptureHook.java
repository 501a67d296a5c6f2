package com.brisario.hooks;

import com.brisario.mobileprotect.coverage.network.NetworkCaptureService;
import com.brisario.mobileprotect.coverage.network.RequestData;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

import okhttp3.Request;

/**
 * Hands each request that the app makes through OkHttp to the network capture, before it is sent.
 */
@Aspect
public class NetworkCaptureHook {
    /**
     * The within exclusion keeps the SDK's own OkHttp calls out of the capture. Only the URL is
     * recorded, never headers or body.
     */
    @Before("call(okhttp3.Call okhttp3.OkHttpClient.newCall(okhttp3.Request)) && args(request) && !within(com.brisario..*)")
    public void beforeNewCall(Request request) {
        NetworkCaptureService.INSTANCE.logRequest(new RequestData(request.url().toString()));
    }
}
