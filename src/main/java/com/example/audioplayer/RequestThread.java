/*
 * Worker body for AsyncRequest. It posts what 0 for the start, runs callback.request, then posts
 * what 1 with the response or what 2 with the exception text; ResponseHandler receives all three.
 */
package com.example.audioplayer;

import android.os.Message;

class RequestThread extends Thread {
	final AsyncRequest owner;

	RequestThread(AsyncRequest owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(0);
		Message msg = owner.handler.obtainMessage();
		try {
			String json = owner.callback.request();
			msg.what = 1;
			msg.obj = json;
		} catch (Exception exp) {
			msg.what = 2;
			msg.obj = exp.toString();
			exp.printStackTrace();
		}

		owner.handler.sendMessage(msg);
	}
}
