/*
 * Shared constants: intent extra keys, mode and timeout values, one receiver instance, and cache
 * directory paths built from the application's external cache directory. The static fields and the
 * static block run on first use of the class, and they dereference AppContext.getApplication(), so
 * the class must not be touched before AppContext.init. A failure there surfaces as
 * ExceptionInInitializerError.
 */
package com.kk.framework.config;

import android.content.BroadcastReceiver;

import com.kk.framework.app.AppContext;
import com.kk.framework.service.LockScreenReceiver;

import java.io.File;

public class AppPaths {

	public static final int MODE_ONE = 1;
	public static final int MODE_DEFAULT = 0;

	public static final int TIMEOUT_MS = 3000;

	public static final String UNIT = "unit";
	public static final String UNIT_ID = "unit_id";
	public static final String UNIT_NAME = "unit_name";

	public static final String LOGOUT = "logout";
	public static final String WEB_URL = "web_url";
	public static final String WEB_NAME = "web_name";
	public static final String WEB_SHARE = "web_share";
	public static final String WEB_SHARE_KEY = "web_share_key";
	public static final String BOOK_ID = "bookid";
	public static final String BOOK_NAME = "book_name";
	public static final String BOOK_IMAGE = "book_image";
	public static final String BOOK_DETAIL = "book_detail";
	public static final String HIST_ID = "histId";
	public static final String SCORE = "score";
	public static final String TASK_SLOT = "task_slot";
	/**
	 * A single receiver instance is created at class load and shared by every caller that
	 * registers it.
	 */
	public static final BroadcastReceiver LOCK_SCREEN_RECEIVER = new LockScreenReceiver();

	/**
	 * getExternalCacheDir returns null when shared storage is unavailable, which also makes this
	 * line throw. Worked example: with CACHE_DIR "/x/cache", BOOKS_DIR is "/x/cache/books/" and
	 * IMAGE_DIR is "/x/cache/books/img/".
	 */
	public static String CACHE_DIR = AppContext.getApplication().getExternalCacheDir().getPath();
	public static String BOOKS_DIR = CACHE_DIR + "/books/";
	public static String IMAGE_DIR = BOOKS_DIR + "img/";
	public static String AUDIO_DIR = BOOKS_DIR + "audio/";
	public static String WORK_DIR = BOOKS_DIR + "work/";
	public static String LOG_DIR = CACHE_DIR + "/log/";
	public static String CAMERA_DIR = CACHE_DIR + "/camera/";


	public final static int PERCENT_MAX = 100;

	static {
		// mkdirs also creates missing parent directories and simply returns false when the
		// directory already exists, so running this block again is harmless.
		new File(BOOKS_DIR).mkdirs();
		new File(LOG_DIR).mkdirs();
		new File(IMAGE_DIR).mkdirs();
		new File(AUDIO_DIR).mkdirs();
		new File(WORK_DIR).mkdirs();
		new File(CAMERA_DIR).mkdirs();
	}
}
