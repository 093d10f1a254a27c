/*
 * Native function that reads the names of the device's accounts of type com.google and sends them
 * to the runtime as an asynchronous onEmail status event. Each account becomes a JSON object with
 * type "email" and the account name as value, all in one JSON array. The function returns null, so
 * results arrive only through the event.
 */
package com.oblelin.playcusextension.function;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.oblelin.playcusextension.OblelinEvent;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAccountEmail implements FREFunction {

	private static String TAG = "[OblelinExt::GetAccountEmail]";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		Activity activity = context.getActivity();
        
        Log.e(TAG, "GetAccountEmail function called");
		
		final AccountManager manager = AccountManager.get(activity.getApplicationContext());
		final Account[] accounts 	 = manager.getAccountsByType("com.google");

		try{
			JSONArray array = new JSONArray();
			for (final Account account : accounts) {
			      
				JSONObject object = new JSONObject();
			   						   
			   object.put("type", "email");
			   object.put("value", account.name);
			   
			   Log.e(TAG, "Email > " + account.name);
			   
			   array.put(object);
			}
			
			// With no accounts, the empty array string "[]" is still dispatched.
			context.dispatchStatusEventAsync(OblelinEvent.ON_EMAIL, array.toString());
		}catch(Exception e){
			// String.valueOf turns a null exception message into the text "null" before logging.
			Log.e(TAG, String.valueOf(e.getMessage()));
		}
		return null;
	}

}
