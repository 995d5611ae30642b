/*
 * Routes extended-function calls to Umeng event reporting: callPlugin reads a type code from the
 * second argument and, for the three known codes, casts the remaining arguments and hands them to
 * onEvent, onEventObject or onEventValue. Each of these logs the event ID and every map entry
 * before forwarding to MobclickAgent. Unknown codes do nothing. Arguments are positional:
 * Activity, type code, event ID, map, and for value events an int duration.
 */
package com.qk.plugin.umengad;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.plugin.IPlugin;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.Set;

public class CallFunctionPlugin implements IPlugin{
	private static final String TAG = "qk.plugin.umengad";
	/**
	 * Type codes expected in objects[1]; callers must pass these exact numbers to select a report.
	 */
	public static final int ON_EVENT = 20000;
	public static final int ON_EVENT_OBJECT = 20001;
	public static final int ON_EVENT_VALUE = 20002;

	@Override
	public void callPlugin(Object... objects) {
		// This cast sits outside any try block, so a missing or non-Integer second argument throws
		// out of callPlugin before the switch is reached.
		Log.d(TAG, "callPlugin :"+(Integer)objects[1]);
		
		Log.d(TAG, "callPlugin objects.length:"+objects.length);
		
		for( int index = 0 ; index < objects.length; ++index ){
			Object object = objects[index];
			Log.d(TAG, "objects["+index+"]======"+object);
		}
		
		int type = (Integer)objects[1];
		switch (type) {
		//ON_EVENT
		case ON_EVENT:
			// Each case catches any exception, so a wrong cast, a short array or a null map is
			// only logged and that event is dropped.
			try{
				Activity activity = (Activity) objects[0];
				String eventID = (String) objects[2];
				Map<String, String> map = (Map<String, String>) objects[3];
				onEvent(activity,eventID,map);
			}catch (Exception e) {
				Log.e(TAG, "onEvent error = " + e);
			}
			break;
		//ON_EVENT_OBJECT
		case ON_EVENT_OBJECT:
			try{
				Activity activity = (Activity) objects[0];
				String eventID = (String) objects[2];
				Map<String, Object> map = (Map<String, Object>) objects[3];
				onEventObject(activity,eventID,map);
			}catch (Exception e) {
				Log.e(TAG, "onEventObject error = " + e);
			}
			break;
		//ON_EVENT_VALUE
		case ON_EVENT_VALUE:
			try{
				Activity activity = (Activity) objects[0];
				String eventID = (String) objects[2];
				Map<String, String> map = (Map<String, String>) objects[3];
				// Unboxing needs an Integer at index 4; for example a Long 5L throws
				// ClassCastException, which the catch below logs.
				int duration = (Integer) objects[4];
				onEventValue(activity,eventID,map,duration);
			}catch (Exception e) {
				Log.e(TAG, "onEventValue error = " + e);
			}
			break;

		default:
			break;
		}
	}
	
	public void onEvent(Activity activity,String eventID,Map<String, String> map){
		// map must be non-null; when reached through callPlugin the resulting exception is caught
		// there and nothing is sent.
		Set<Map.Entry<String, String>> entries = map.entrySet();
		
		Log.d(TAG, "event===="+eventID);
		
		for(Map.Entry<String, String> entry : entries){
			Log.d(TAG, "key===="+entry.getKey()+"&&value===="+entry.getValue());	
        }
		MobclickAgent.onEvent(activity, eventID, map);
		Log.d(TAG, "MobclickAgent.onEvent onEvent()");
	}
	public void onEventObject(Activity activity,String eventID,Map<String, Object> map){
		Set<Map.Entry<String, Object>> entries = map.entrySet();
		
		Log.d(TAG, "event===="+eventID);
		
		for(Map.Entry<String, Object> entry : entries){
			Log.d(TAG, "key===="+entry.getKey()+"&&value===="+entry.getValue());	
        }
		MobclickAgent.onEventObject(activity, eventID, map);
		Log.d(TAG, "MobclickAgent.onEvent onEventObject()");
	}
	
	public void onEventValue(Activity activity,String eventID,Map<String, String> map,int duration){
		Set<Map.Entry<String, String>> entries = map.entrySet();
		
		Log.d(TAG, "event===="+eventID);
		
		for(Map.Entry<String, String> entry : entries){
			Log.d(TAG, "key===="+entry.getKey()+"&&value===="+entry.getValue());	
        }
		Log.d(TAG, "duration===="+duration);
		MobclickAgent.onEventValue(activity, eventID, map,duration);
		Log.d(TAG, "MobclickAgent.onEvent onEventValue()");
	}
}
