/*
 * Native function that looks up the advertising ID on a new background thread and reports it as a
 * one-element JSON array, whose object has type "AdId", through an asynchronous onAdvertisingId
 * status event. The call returns null at once. The application context and FRE context are kept in
 * static fields that the thread reads, so a later call overwrites the values an earlier thread
 * that is still running may read.
 */
package com.oblelin.playcusextension.function;

import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.oblelin.playcusextension.OblelinEvent;
import com.oblelin.playcusextension.clients.AdvertisingIdClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAdvertisingId implements FREFunction{

    private static final String TAG = "[OblelinExt::GetAdvertisingId]";
    private static Context context;
    private static FREContext freContext;

    @Override
    public FREObject call(FREContext ctx, FREObject[] freObjects) {
        context = ctx.getActivity().getApplicationContext();
        freContext = ctx;

        Log.e(TAG, "GetAdvertisingId called");

        new Thread(new Runnable() {
            public void run() {
                try {
                    AdvertisingIdClient.AdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    JSONArray array = new JSONArray();
                    JSONObject object = new JSONObject();

                    object.put("type", "AdId");
                    object.put("value", adInfo.getId());

                    array.put(object);
                    Log.e(TAG, "async callback AdID: "+ adInfo.getId());
                    freContext.dispatchStatusEventAsync(OblelinEvent.ON_ADVERTISING_ID, array.toString());
                } catch (Exception e) {
                    // On any failure a log line and stack trace are written and no event is
                    // dispatched.
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    e.printStackTrace();
                }
            }
        }).start();

        return null;
    }

}
