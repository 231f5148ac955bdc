/*
 * Picks app storage directories and creates temp files in them, and reads media facts: audio
 * duration, EXIF rotation and the file path behind a content or file Uri. Each directory lookup
 * re-checks the external storage state first, using the app's external files directory when it is
 * mounted writable and the internal cache directory otherwise.
 */
package com.allalix.haofenshu.util;

import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.ImageColumns;

import com.allalix.haofenshu.App;

import java.io.File;
import java.io.IOException;

public class StorageUtil {

	public static final String DIR_MUSIC = Environment.DIRECTORY_MUSIC;
	public static final String DIR_PICTURES = Environment.DIRECTORY_PICTURES;
	public static final String DIR_IMAGE = Environment.DIRECTORY_PICTURES;

	/**
	 * Returns the duration in ms as MediaPlayer reports it, or 0 when the file is missing or
	 * cannot be prepared; after a prepare attempt the player is released.
	 */
	public static int getMediaDuration(File file) {
		int duration = 0;
		MediaPlayer player = new MediaPlayer();
		if (file.exists()) {
			try {
				player.setDataSource(file.getAbsolutePath());
				player.prepare();
				duration = player.getDuration();
			} catch (Exception e) {
				// ignore
			} finally {
				player.release();
			}
		}
		return duration;
	}

	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270 degrees; an unreadable file, a missing tag
	 * or any other orientation value, such as a mirrored one, gives 0.
	 */
	public static int getExifRotation(String path) {
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {
			// ignore
		}

		int degree = 0;
		if (exif != null) {

			// 読み込んだ画像に対する回転情報を取得
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

			if (orientation != -1) {
				// 回転してたら補正をかける
				switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						degree = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						degree = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						degree = 270;
						break;
				}
			}
		}

		return degree;
	}

	/**
	 * 创建一个用于存储图片文件的临时文件
	 *
	 * @return {@link File}
	 */
	public static File newJpgFile() {
		return createTempFile(".jpg", getStorageDir(DIR_PICTURES));
	}

	/**
	 * The name is "fx_", the user id, the current ms and "_", then a part generated by
	 * File.createTempFile, then suffix; mkdirs first creates missing directories, and null is
	 * returned if creation fails.
	 */
	public static File createTempFile(String suffix, File dir) {
		if (dir == null) {
			throw new NullPointerException("Dir can not be null!");
		}

		if (!dir.exists()) {
			dir.mkdirs();
		}
		File tmp = null;
		try {
			tmp = File.createTempFile("fx_"
					+ UserPreferences.getUserId() + "_"
					+ System.currentTimeMillis() + "_", suffix, dir);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	/**
	 * uri转换为文件路径.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		//判断协议
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			try {
				// Asks the resolver for the DATA column; a null cursor or an empty result falls
				// through to return null.
				Cursor cursor = context.getContentResolver().query(uri, new String[]{ImageColumns.DATA}, null, null, null);
				if (null != cursor && cursor.moveToFirst()) {
					int column_index = cursor.getColumnIndexOrThrow(ImageColumns.DATA);
					String path = cursor.getString(column_index);
					cursor.close();
					return path;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}

		return null;
	}

	/**
	 * 创建一个存储音频的临时文件
	 *
	 * @return {@link File}
	 */
	public static File newAmrFile() {
		return createTempFile(".amr", getStorageDir(DIR_MUSIC));
	}

	public static File getStorageDir(String type) {
		refreshStorageState();

		Context context = getAppContext();
		// Uses the external per-app directory for type only when the state check just found it
		// mounted writable; read-only or absent media fall back to the internal cache directory.
		File dir = writable ? context.getExternalFilesDir(type)
				: context.getCacheDir();
		return dir;
	}

	public static File getMusicDir() {
		return getStorageDir(DIR_MUSIC);
	}

	public static File getPicturesDir() {
		return getStorageDir(DIR_PICTURES);
	}

	public static File getAppRootDir() {
		refreshStorageState();
		Context context = getAppContext();
		return writable ? context.getExternalFilesDir(null)
				: context.getCacheDir();
	}

	public static boolean isExternalWritable() {
		refreshStorageState();
		return writable;
	}

	/**
	 * Static flags rewritten on each refreshStorageState call and read right after it by the
	 * calling method.
	 */
	static boolean readable = false, writable = false;

	private static void refreshStorageState() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			writable = true;
			readable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			readable = true;
			writable = false;
		} else {
			// Something else is wrong. It may be one of many other states, but
			// all we need to know is we can neither read nor write
			writable = false;
			readable = false;
		}
	}

	private static Context getAppContext() {
		return App.getInstance();
	}
}
