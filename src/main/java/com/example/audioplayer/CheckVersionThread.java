/*
 * Runs the update checker's version check off the calling thread, because that check makes a
 * network request.
 */
package com.example.audioplayer;

        class CheckVersionThread extends Thread{
        final UpdateChecker owner;

    CheckVersionThread(UpdateChecker owner){
        this.owner = owner;
    }
            @Override
            public void run() {
                owner.checkVersion();
            }
        }
