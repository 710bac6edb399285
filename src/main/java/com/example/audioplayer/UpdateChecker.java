/*
 * Checks the server's version.xml against the installed versionCode and leads the user through an
 * update. checkAsync runs checkVersion on a thread, and a newer server code posts message 3 to
 * updateHandler, which shows the prompt. Confirming opens a progress dialog and starts
 * DownloadThread, which posts 1 for progress and 2 when finished; message 2 calls installApk.
 * apkPath, downloadProgress and cancelled are shared between the UI thread and the download
 * thread.
 */
package com.example.audioplayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashSet;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class UpdateChecker {
	/**
	 * Set by DownloadThread and read by installApk.
	 */
	String apkPath;
	/**
	 * The url element from version.xml, used both in the download address and as the cached file's
	 * name.
	 */
	String fileName = "";

	String apkUrl;
	Dialog progressDialog;

	ProgressBar progressBar;

	/**
	 * Percent from 0 to 100, written by the download thread and copied to the bar on message 1.
	 */
	int downloadProgress;

	/**
	 * Only the cancel button changes it, from false to true; the download loop stops at its next
	 * check.
	 */
	boolean cancelled = false;

	Context context;

	public UpdateChecker(Context context) {
		this.context = context;
	}

	/**
	 * Returns 0 if the package lookup fails, which makes any positive server code look newer.
	 */
	private int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	
	void showUpdateDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_update_title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.soft_update_updatebtn, new ConfirmUpdateListener(this));
		builder.setNegativeButton(R.string.soft_update_later, new LaterUpdateListener(this));
		builder.create().show();
	}

	/**
	 * Runs on CheckVersionThread and only posts to updateHandler, so the prompt is built on the
	 * handler's thread; returns true only when that message was sent.
	 */
	final boolean checkVersion() {
		int localVersionCode = getVersionCode(context);
		try {
			String xml = HttpHelper.get("version.xml");
			Log.d("INFO", xml);
			SAXReader reader = new SAXReader();
			// 不加载外部实体
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			Document document = reader.read(new StringReader(xml));
			// The root needs code, version and url children; a missing child or a non-numeric code
			// throws and is only logged, so no prompt appears.
			int serverVersionCode = Integer.parseInt(document.getRootElement()
					.element("code").getText());
			String version = document.getRootElement().element("version")
					.getText();
			fileName = document.getRootElement().element("url").getText();
			apkUrl = HttpHelper.serverUrl + fileName;
			// An equal or lower server code means no update.
			if (localVersionCode < serverVersionCode) {
				Message msg = updateHandler.obtainMessage();
				msg.what = 3;
				msg.obj = "检测到新版本" + version + "，立即更新吗？";
				updateHandler.sendMessage(msg);

				return true;
			}
		} catch (Exception e) {
			Log.d("INFO", String.valueOf(e.getMessage()));
			e.printStackTrace();
		}
		return false;
	}

	final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_updating);

		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		// progressBar must be assigned before the download starts, because message 1 writes to it.
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel, new CancelDownloadListener(this));
		progressDialog = builder.create();
		progressDialog.show();
		startDownload();
	}

	private void startDownload() {
		try {
			new DownloadThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The archive must have this app's package name and at least one signature, and its signer set
	 * must equal the installed app's signer set; order does not matter.
	 */
	private boolean hasInstalledSigner(File apkFile)
			throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(
				apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
				PackageManager.GET_SIGNATURES);
		return new HashSet<Signature>(Arrays.asList(archive.signatures))
				.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
	}

	/**
	 * Called on message 2; it opens the system installer only when the file exists and carries the
	 * installed app's signers, and otherwise does nothing.
	 */
	final void installApk() {
		try {
			File apkFile = new File(apkPath);
			if (apkFile.exists() && hasInstalledSigner(apkFile)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(apkFile),
						"application/vnd.android.package-archive");
				context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void checkAsync() {
		try {
			new CheckVersionThread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialized when the checker is constructed, so its messages run on the constructing
	 * thread's Looper.
	 */
	Handler updateHandler = new UpdateHandler(this);
}
