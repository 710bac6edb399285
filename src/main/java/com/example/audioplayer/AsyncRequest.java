/*
 * Runs a ResultCallback's request on a new thread and relays start, result and error messages to
 * its handler, so the callbacks run on the thread that constructed this object.
 */
package com.example.audioplayer;

import android.os.Handler;

public class AsyncRequest {
	public ResultCallback callback = null;

    public void execute(ResultCallback callback)
    {
        this.callback = callback;
        new RequestThread(this).start();
    }

    protected Handler handler = new ResponseHandler(this);
}
