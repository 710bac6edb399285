/*
 * Zeroes MusicList's backPressCount two seconds after start, so a later back press counts as a
 * first one again.
 */
package com.example.audioplayer;

class BackPressResetThread extends Thread {
	final MusicList list;

	BackPressResetThread(MusicList list) {
		this.list = list;
	}

	// 提示消失后，重新计数
	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		list.backPressCount = 0;
	}
}
