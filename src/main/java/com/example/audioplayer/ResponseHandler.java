/*
 * Dispatches AsyncRequest messages to the callback on the handler's thread: 0 calls onStart, 1
 * calls onResult with the text, and 2 calls onError. Exceptions thrown by onResult become onError
 * calls. Errors whose text contains ENETUNREACH or EHOSTUNREACH are dropped without a callback.
 */
package com.example.audioplayer;

import android.os.Handler;
import android.os.Message;

class ResponseHandler extends Handler {

    final AsyncRequest owner;

    ResponseHandler(AsyncRequest owner) {
        this.owner = owner;
    }

	@Override
	public void handleMessage(Message message) {
        if(owner.callback == null)
            return;
        Object data = message.obj;
		switch (message.what) {
		case 0:
			 owner.callback.onStart();
			break;
		case 1:
            // A null result is ignored, so neither onResult nor onError runs.
            if(data!=null) {
                try {
                    owner.callback.onResult(data.toString());
                } catch (Exception exp) {
                    exp.printStackTrace();
                    owner.callback.onError(exp.toString());
                }
            }

			break;
		case 2:
            if(data!=null) {
                if (!data.toString().contains("ENETUNREACH") && !data.toString().contains("EHOSTUNREACH")){
                    owner.callback.onError(data.toString());
                }
            }
			break;
		default:
			handleMessage(message);
			break;
		}
	}
}
