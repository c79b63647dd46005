/*
 * Schedules and cancels repeating starts of a Service through AlarmManager. Both methods build the
 * same PendingIntent, using the same class, action and request code 0. That match is what lets
 * stopPollingService cancel the alarm that startPollingService set. A different class or action
 * would not match, and the alarm would keep firing.
 */
package com.valtetor.toys52.common.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PollingUtils {

	/**
	 * 开启轮询服务
	 * 
	 * @param context   这里使用Activity.getApplicationContext()
	 * @param seconds	周期(秒)
	 * @param cls		Serivce类
	 * @param action    Intent Action
	 */
	public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
    	//获取AlarmManager系统服务
    	AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    	
    	//包装需要执行Service的Intent
    	Intent intent = new Intent(context, cls);
    	intent.setAction(action);
    	// The trigger time is the current elapsed time, so the first start fires at once, then
    	// every seconds*1000 ms; 60 seconds gives 60000 ms. ELAPSED_REALTIME does not wake a
    	// sleeping device.
    	PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    	
    	//使用AlarmManger的setRepeating方法设置定期执行的时间间隔（seconds秒）和需要执行的Service
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), seconds*1000, pendingIntent);
    }
    
    /**
     * 停止轮询服务
     */
    public static void stopPollingService(Context context, Class<?> cls, String action) {
    	AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    	
    	//包装需要执行Service的Intent
    	Intent intent = new Intent(context, cls);
    	intent.setAction(action);
    	// This must match the intent built in startPollingService for cancel to find the scheduled
    	// alarm.
    	PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    	
    	//取消AlarmManger的定时器
    	manager.cancel(pendingIntent);
    }

    
}
