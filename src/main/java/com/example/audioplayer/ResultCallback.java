/*
 * Contract used by AsyncRequest: request runs on a worker thread and returns text, while the other
 * three methods run on the handler's thread.
 */
package com.example.audioplayer;

import java.io.IOException;

import org.dom4j.DocumentException;

public interface ResultCallback {
    public void onStart();
    public void onResult(String result) throws DocumentException;
    public String request() throws IOException;
    public void onError(String error);
}
