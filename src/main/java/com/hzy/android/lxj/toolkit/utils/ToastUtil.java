/*
 * Shows text through one reused Toast, which init sets up. Each call posts a message to a Handler,
 * which updates the Toast and shows it. Callers on any thread queue text plus a duration, and the
 * Handler applies them in order on the Looper thread it was bound to when the class loaded.
 */
package com.hzy.android.lxj.toolkit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;

public class ToastUtil
{
	private static Toast toast;

	private static Context context;

	private static final Handler HANDLER = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);

			synchronized (synObj)
			{
				toast.setText((String) msg.obj);
				toast.setDuration(msg.arg1);
				toast.show();
			}
		}
	};
	//定义一个同步对象  
	private static Object synObj = new Object();

	/**
	 * Must run before any message is handled, since handleMessage uses the toast created here.
	 */
	public static void init(Context context)
	{
		ToastUtil.context = context;
		toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
	}

	public static void showMessage(String msg)
	{
		showMessage(msg, Toast.LENGTH_SHORT);
	}

	public static void showMessage(int resId)
	{
			showMessage(resId,Toast.LENGTH_SHORT);
	}

	/**
	 * 消息提示
	 *
	 * @param msg
	 */
	public static void showMessage(String msg, int len)
	{
		// Text that EmptyUtils treats as empty is dropped without sending a message.
		if(!EmptyUtils.isEmpty(msg)) {
			Message message = HANDLER.obtainMessage();
			message.arg1 = len;
			message.obj = msg;
			HANDLER.sendMessage(message);
		}
	}

	/**
	 * 消息提示
	 *
	 * @param resId
	 */
	public static void showMessage(int resId, int len)
	{
			Message message = HANDLER.obtainMessage();
			message.arg1 = len;

			// Resolves the resource text right away, using the context stored by init.
			message.obj = context
					.getString(resId);
			HANDLER.sendMessage(message);

	}


}
