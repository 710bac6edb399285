/*
 * Hosts the player screen for one track. It builds the stream URL from HttpHelper.musicBaseUrl
 * plus the intent's "path" extra, uses the "name" extra as the title, and creates a
 * PlayerController bound to the seek bar and time views. ProgressInitTask is then started on a
 * background thread and the buttons get their listeners. The controller is released on a back
 * press and again in onDestroy.
 */
package com.example.audioplayer;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class PlayMusic extends Activity {
	//上一首按钮
	private TextView previousButton = null;
	//播放/暂停按钮
	private TextView stateButton = null;
	//下一首按钮
	private TextView nextButton = null;
	//退出按钮
	private Button returnButton = null;
	//当前播放时间
	private TextView playTimeView = null;
	//时长
	private TextView durationView = null;
	//滚动条
	SeekBar progressBar = null;
	//播放控制器
	PlayerController playback;
	//音频文件路径
	String path = "";

	/**
	 * Shows the pause label while audio plays, so the state button offers the opposite action;
	 * showPausedState does the reverse.
	 */
	final void showPlayingState() {
		stateButton.setText(R.string.label_txt_pause);
	}

	final void showPausedState() {
		stateButton.setText(R.string.label_txt_play);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_mainplayer);

		String audioName = getIntent().getStringExtra("name");
		// The extra is appended as-is, so a missing extra puts the text "null" at the end of the
		// URL.
		path = HttpHelper.musicBaseUrl + getIntent().getStringExtra("path");
		Log.e("ERROR", path);
		TextView txtTitle = (TextView) this.findViewById(R.id.tvMusicname);

		txtTitle.setText(audioName);
		//设置标题显示在标题栏
		setTitle(audioName);

		returnButton = (Button) this.findViewById(R.id.btn_return);
		returnButton.setOnClickListener(new PlayerExitListener(this));

		playTimeView = (TextView) this.findViewById(R.id.playtime);
		durationView = (TextView) this.findViewById(R.id.duration);
		progressBar = (SeekBar) this.findViewById(R.id.seekbar);
		progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));

		// The controller starts its one-second progress timer as soon as it is constructed.
		playback=new PlayerController(progressBar,this,playTimeView,durationView);
		previousButton = (TextView) findViewById(R.id.btn_previous);
		stateButton = (TextView) findViewById(R.id.btn_state);
		nextButton = (TextView) findViewById(R.id.btn_next);

		new Thread(new ProgressInitTask(this)).start();
		stateButton.setOnClickListener(new PlayPauseListener(this));
		// 上一曲按钮的点击事件
		previousButton.setOnClickListener(new RewindListener(this));
		// 下一曲按钮的点击事件
		nextButton.setOnClickListener(new ForwardListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {			
			// After a back press has already released the player, this call finds mediaPlayer null
			// and only cancels the timer again; any exception is ignored.
			playback.release();
		} catch (Exception ex) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and the player is released before finish, so audio stops at once rather
		// than at destruction; other keys get the default result.
		boolean bRet = true;
		// 监听退出事件
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//播放窗体关闭之前，先释放之前被占用的资源
			playback.release();
			finish();
		} else {
			bRet = super.onKeyDown(keyCode, event);
		}
		return bRet;
	}
}
