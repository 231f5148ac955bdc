/*
 * Static helpers for an Android app. They convert between dp and pixels, render and scale
 * drawables, hex-encode message digests and read and write JSON string lists through GsonUtil.
 * They also format and parse dates, query network and device state, extract zip archives, and
 * build dialogs that share one text layout. No method keeps state between calls. showUpdateDialog
 * connects its buttons to ExitClickListener and UpgradeClickListener, and UpgradeCallback can call
 * showUpdateDialog again, so a forced upgrade dialog comes back after the download task reports
 * onCancel. Many methods catch their exceptions and return a default (null, an empty string, 0 or
 * false) instead of throwing.
 */
package com.allalix.haofenshu.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.json.GsonUtil;
import com.allalix.haofenshu.mine.entity.VersionInfo;
import com.allalix.haofenshu.view.CustomDialog.AlertDialogBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class CommonUtils {

    /**
     * Log tag for the Logger calls in this class.
     */
    private static final String TAG = "Utils";

    /**
     * Blocks instantiation, since every method here is static.
     */
    private CommonUtils() {
    }

    /**
     * Returns z divided by the float product x*y, and returns 0 when that product is 0, which
     * avoids Infinity or NaN; for example x=2, y=1.5, z=6 gives 6/3 = 2.0.
     */
    public static float ratio(int x, float y, float z) {
        return x * y == 0 ? 0 : z / (x * y);
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, so non-negative results
     * round to the nearest pixel; for example 3dp at density 1.5 gives 4.5 + 0.5 = 5.
     */
    public static int dipToPx(final Context context, final float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Inverse of dipToPx with the same rounding; for example 5px at density 1.5 gives 3.33 + 0.5 =
     * 3.83, which truncates to 3.
     */
    public static int pxToDip(final Context context, final float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * Draws the drawable into a new bitmap at its intrinsic size and returns null for null input.
     * A drawable that reports no intrinsic size (-1) makes Bitmap.createBitmap throw.
     */
    public static Bitmap drawableToBitmap(final Drawable d) {
        Bitmap bitmap = null;
        if (d == null) {
            return bitmap;
        }
        final int width = d.getIntrinsicWidth();
        final int height = d.getIntrinsicHeight();
        // Non-opaque drawables need ARGB_8888 to keep alpha; opaque ones use RGB_565, which takes
        // half the memory per pixel.
        Bitmap.Config bitmapConfig = d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap before drawing, because draw paints only inside the
        // drawable's bounds.
        d.setBounds(0, 0, width, height);
        d.draw(canvas);
        return bitmap;
    }

    /**
     * Returns null unless the drawable is non-null and both targets are positive. Otherwise it
     * renders the drawable at its intrinsic size and scales each axis on its own; for example
     * 100x50 to 200x200 uses factors 2.0 and 4.0, so the aspect ratio is not kept.
     */
    public static Drawable scaleDrawable(Drawable d, int width, int height) {
        Drawable newDrawable = null;

        if (d != null && width > 0 && height > 0) {
            int oldWidth = d.getIntrinsicWidth();
            int oldHeight = d.getIntrinsicHeight();
            Bitmap bitmap = drawableToBitmap(d);

            Matrix matrix = new Matrix();
            float scaleWidth = ((float) width) / oldWidth;
            float scaleHeight = ((float) height) / oldHeight;
            matrix.postScale(scaleWidth, scaleHeight);

            // The final true turns on bilinear filtering for a smoother result when scaling.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
            newDrawable = new BitmapDrawable(bitmap);
        }

        return newDrawable;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, closes both streams, and
     * decodes the bytes with the platform default charset. On an IOException it logs and returns
     * whatever was read before the failure.
     */
    private static String streamToString(InputStream is) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            is.close();

        } catch (IOException e) {
            Logger.error(TAG, "" + e);
        }

        return baos.toString();
    }

    /**
     * Same as digestString(strSrc, false), so the hex digits come out lowercase.
     */
    public static String digestString(String strSrc) {
        return digestString(strSrc, false);
    }

    /**
     * Returns null only when UTF-8 encoding is unavailable; a null strSrc throws a
     * NullPointerException.
     */
    public static String digestString(String strSrc, boolean upper) {
        String ret = null;

        try {
            // Encoding as UTF-8 makes the digest of the same text identical on every device,
            // whatever its default charset.
            byte[] bt = strSrc.getBytes("utf-8");
            ret = digestBytes(bt, upper);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Deletes depth first: children are removed before their directory, because File.delete fails
     * on a directory that is not empty. Return values are ignored, so a failed delete leaves files
     * behind without notice.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * Hashes the bytes with the MessageDigest algorithm named in getInstance and hex-encodes the
     * result without separators. An unavailable algorithm is rethrown as an unchecked
     * RuntimeException.
     */
    public static String digestBytes(byte[] bt, boolean upper) {
        try {
            MessageDigest mdTemp = null;
            mdTemp = MessageDigest.getInstance("");
            mdTemp.reset();
            mdTemp.update(bt);
            return toHexString(mdTemp.digest(), "", upper);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns an empty string, not "[]", for a null or empty list and also when serialization
     * throws. The TypeToken gives Gson the List<String> element type.
     */
    public static String toJson(List<String> ids) {
        String jsonString = "";
        if (ids != null && ids.size() > 0) {
            Type type = new StringListToken().getType();
            try {
                jsonString = GsonUtil.toJson(ids, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonString;
    }

    /**
     * Returns null, not an empty list, for null or empty input and when parsing fails, so callers
     * must check for null.
     */
    public static List<String> parseStringList(String value) {
        List<String> result = null;
        if (!TextUtils.isEmpty(value)) {
            Type listType = new StringListTypeToken().getType();
            try {
                result = (List<String>) GsonUtil.fromJson(value, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Masks each byte with 0xFF so negative bytes become 0..255 (-1 gives ff) and pads single
     * digits with a zero (10 gives 0a). The separator follows every byte, the last one too; for
     * example {10, -1} with ":" gives "0a:ff:".
     */
    private static String toHexString(byte[] b, String seperator, boolean upper) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (upper) {
                hex = hex.toUpperCase();
            }
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex).append(seperator);
        }

        return sb.toString();
    }

    /**
     * Compares exact class names, so serviceCanonicalName must be the fully qualified name. Only
     * the first 30 entries from getRunningServices are searched.
     */
    public static boolean isServiceRunning(Context ctx, String serviceCanonicalName) {
        boolean result = false;
        ActivityManager manager = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(30);
        if (services.size() > 0) {
            for (int i = 0; i < services.size(); i++) {
                String cn = services.get(i).service.getClassName();
                if (cn.equals(serviceCanonicalName)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Path of the app's internal cache directory from Context.getCacheDir.
     */
    public static String getCacheDirPath(Context ctx) {
        File f = ctx.getCacheDir();
        return f.toString();
    }

    /**
     * Returns the absolute path of the external storage root itself, not a subdirectory, when
     * storage is mounted, and null otherwise. The directory is created if it does not exist.
     */
    public static String getSdCardCachePath(Context ctx) {
        // 获得sd卡状态
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        Logger.debug(TAG, " sdCardExist = " + sdCardExist);

        String path = null;
        // 如果sd卡可读
        if (sdCardExist) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "";
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
        }

        Logger.debug(TAG, "cache sd path " + path);

        return path;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context ctx) {
        int version = 0;

        try {
            version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public static String getVersionName(Context ctx) {
        String version = "";

        try {
            version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Shows the score medal tip in the shared alert_dialog_text layout with a single button that
     * has no click listener.
     */
    public static void showScoreMedalDialog(Activity ctx) {
        AlertDialogBuilder builder = new AlertDialogBuilder(ctx);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated without a parent because the builder attaches the view through setCustomView.
        View rootView = inflater.inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(R.string.score_medal).setCustomView(rootView).setPositiveButton(R.string.i_know, null);

        TextView tvMsg = (TextView) rootView.findViewById(R.id.message);
        tvMsg.setText(R.string.medal_rank_tip);
        tvMsg.setGravity(Gravity.LEFT);
        // ScrollingMovementMethod lets a long tip scroll inside the TextView instead of being cut
        // off.
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

        builder.create().show();
    }

    /**
     * Same pattern as showScoreMedalDialog, with the progress medal title and tip.
     */
    public static void showProgressMedalDialog(Activity ctx) {
        AlertDialogBuilder builder = new AlertDialogBuilder(ctx);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View rootView = inflater.inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(R.string.progress_medal).setCustomView(rootView).setPositiveButton(R.string.i_know, null);

        TextView tvMsg = (TextView) rootView.findViewById(R.id.message);
        tvMsg.setText(R.string.medal_progress_tip);
        tvMsg.setGravity(Gravity.LEFT);
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

        builder.create().show();
    }

    /**
     * Same pattern with caller-supplied title and message. No movement method is set, so long
     * messages do not scroll.
     */
    public static void showTextDialog(Activity ctx, String title, String msg) {
        AlertDialogBuilder builder = new AlertDialogBuilder(ctx);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View rootView = inflater.inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(title).setCustomView(rootView).setPositiveButton(R.string.i_know, null);

        TextView tvMsg = (TextView) rootView.findViewById(R.id.message);
        tvMsg.setText(msg);
        tvMsg.setGravity(Gravity.LEFT);

        builder.create().show();
    }

    /**
     * Same pattern, showing the medal explanation tip with a scrollable message.
     */
    public static void showMedalExplanationDialog(Activity ctx) {
        AlertDialogBuilder builder = new AlertDialogBuilder(ctx);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View rootView = inflater.inflate(R.layout.alert_dialog_text, null);
        builder.setTitle("").setCustomView(rootView).setPositiveButton(R.string.i_know, null);

        TextView tvMsg = (TextView) rootView.findViewById(R.id.message);
        tvMsg.setText(R.string.medal_explanation_tip);
        tvMsg.setGravity(Gravity.LEFT);
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

        builder.create().show();
    }

    /**
     * When getIsForceUpgrade() is 1, the negative button shows the logout label and the dialog is
     * made non-cancelable. In that case the only ways out are downloading, or pressing the
     * negative button, whose ExitClickListener ends the process. The download button starts
     * UpdateApkTask through UpgradeClickListener, and ctx is kept so UpgradeCallback can show this
     * dialog again.
     */
    public static void showUpdateDialog(Context ctx, VersionInfo info) {
        AlertDialogBuilder builder = new AlertDialogBuilder(ctx);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View rootView = inflater.inflate(R.layout.alert_dialog_text, null);

        int negativeButton = R.string.cancel;
        // 强制更新状态
        if (info.getIsForceUpgrade() == 1) {
            negativeButton = R.string.logout;
        }
        builder.setTitle(R.string.check_update).setCustomView(rootView)
                .setNegativeButton(negativeButton, new ExitClickListener(info))
                .setPositiveButton(R.string.download, new UpgradeClickListener(ctx, info));
        if (info.getIsForceUpgrade() == 1) {
            builder.setCancelable(false);
        }

        // The secondary title view is shown only in this dialog; the other dialogs leave its
        // visibility as the layout defines it.
        TextView tvMsgTitle = (TextView) rootView.findViewById(R.id.tv_dialog_message_title);
        tvMsgTitle.setText(R.string.update_dialog_msg_title);
        tvMsgTitle.setVisibility(View.VISIBLE);

        TextView tvMsg = (TextView) rootView.findViewById(R.id.message);
        tvMsg.setText(info.getCopy());
        tvMsg.setGravity(Gravity.LEFT);
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

        builder.create().show();
    }

    /**
     * 把zipFile解压到targetDir，失败时删除targetDir
     *
     * @param zipFile
     * @param targetDir
     * @return 是否解压成功
     */
    public static boolean unzip(File zipFile, String targetDir) {
        // A 1 MB buffer is allocated for each file entry extracted.
        int BUFFER = 1024 * 1024;
        String strEntry; //保存每个zip的条目名称

        File tmp = new File(targetDir);
        if (!tmp.exists()) {
            tmp.mkdirs();
        }

        boolean result = true;

        try {
            InputStream is;
            // Canonical paths resolve ".." and symbolic links, so each entry's real location can
            // be compared with the real target directory.
            String basePath = new File(targetDir + File.separator).getCanonicalPath();
            // The trailing separator stops a sibling directory such as /data/out2 from passing a
            // startsWith check against /data/out.
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            ZipFile zfile = new ZipFile(zipFile);
            Enumeration<?> zList = zfile.entries(); //得到zip文件条目枚举对象
            ZipEntry ze = null; //zip条目

            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                is = zfile.getInputStream(ze);
                strEntry = targetDir + File.separator + ze.getName();
                Logger.debug("upZipFile", "ze.getName() = " + ze.getName());
                File entryFile = new File(strEntry); //定义解压文件的目标对象
                String entryPath = entryFile.getCanonicalPath();
                // An entry such as "../x" extracted into /data/out resolves to /data/x, fails this
                // check, and throws. The catch below then deletes the target directory and returns
                // false.
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePrefix)) {
                    is.close();
                    zfile.close();
                    throw new IOException("Zip entry is outside of the target directory: " + ze.getName());
                }
                // Directory entries only create directories and produce no file.
                if (ze.isDirectory()) {
                    entryFile.mkdirs();
                    continue;
                }

                // Parent directories are created here because the archive may list a file before
                // its directory entry, or leave that entry out.
                if (!entryFile.exists()) {
                    entryFile.getParentFile().mkdirs();
                    entryFile.createNewFile();
                }

                // FileOutputStream truncates any existing file, so an entry replaces a file
                // already at that path.
                OutputStream os = new FileOutputStream(entryFile);
                int size;
                byte[] buffer = new byte[BUFFER];
                while ((size = is.read(buffer)) > 0) {
                    os.write(buffer, 0, size);
                }

                is.close();
                os.close();
            }
            zfile.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException removes the whole target directory, including files that were there
            // before the call.
            deleteRecursively(tmp);
            result = false;
        }

        return result;
    }

    /**
     * True only when there is an active network, it reports available, and its type is Wi-Fi.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable()
                && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Same as isWifiConnected, but requires the mobile data type.
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);

        return info != null && info.isAvailable()
                && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Returns null when the context is null, the connectivity service is missing, or no network is
     * active.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo info = null;

        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                info = cm.getActiveNetworkInfo();
            }
        }

        return info;
    }

    /**
     * 返回如 1970-01-01 格式时间
     *
     * @param ts
     * @return
     */
    public static String formatDate(long ts) {
        // Timestamps are in milliseconds and formatted in the device time zone. Zero and negative
        // values give an empty string instead of an epoch date; in a UTC zone, 86400000 gives
        // 1970-01-02.
        if (ts <= 0) {
            return "";
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new java.util.Date(ts));
    }

    /**
     * 返回如 1970-01-01 00:00 格式时间
     *
     * @param ts
     * @return
     */
    public static String formatDateTime(long ts) {
        // Same guard and time zone as formatDate, with hours and minutes added.
        if (ts <= 0) {
            return "";
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df.format(new java.util.Date(ts));
    }

    /**
     * 返回如 1970-01-01 00:00:00 格式时间
     *
     * @param longTime
     * @return
     */
    public static String formatDateTimeSeconds(long longTime) {
        // No guard for non-positive values, so 0 formats as the epoch in the device time zone.
        String formatString = "";
        Date date = new Date(longTime);
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatString = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatString;
    }

    /**
     * 从 ISO 2014-06-23T00:00:00+08:00 格式的时间 转 1970-01-01 格式
     * 解析失败时返回原字符串
     *
     * @param isoTime
     * @return
     */
    public static String formatIsoDate(String isoTime) {
        String retDate = "";

        if (TextUtils.isEmpty(isoTime)) {
            return retDate;
        }

        // The input pattern stops at seconds. parse(String) ignores trailing text, so an offset
        // such as +08:00 is dropped and the time is read in the device zone;
        // "2014-06-23T00:00:00+08:00" gives "2014-06-23".
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = sdfInput.parse(isoTime);
            // The same formatter is reused for output by switching it to a date-only pattern.
            sdfInput.applyPattern("yyyy-MM-dd");
            retDate = sdfInput.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            retDate = isoTime;
        }

        return retDate;
    }

    /**
     * Parses as device-local time into epoch milliseconds; unparseable text returns 0.
     */
    public static long parseDateTime(String s) {
        long time = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            time = df.parse(s).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index
     * from 0 to 6 with Sunday at 0; for example 2014-06-23, a Monday, gives index 1. Unparseable
     * input returns an empty string.
     */
    public static String getWeekDay(String dateStr) {
        String[] weekDays = {"", "", "", "", "", "", ""};
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();

        try {
            cal.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        return weekDays[w];
    }

    // 判断当前网络是否打开
    public static boolean isNetworkAvailable(Context ctx) {
        // True for any active, available network, whatever its type.
        NetworkInfo info = getActiveNetworkInfo(ctx);
        return info != null && info.isAvailable();
    }

    /**
     * 将float保留一位小数数据转换成String（与formatFloatWithScale()功能一致）
     * 若小数位为0，则取整数
     *
     * @param src
     * @return
     */
    public static String formatFloat(float src) {
        // Rounds half-up to one decimal and prints whole results without a fraction; for example
        // 3.25 becomes 3.3 and prints "3.3", while 3.96 becomes 4.0 and prints "4".
        float scorefloat = roundFloat(src, 1);

        String result = "";
        // A difference of zero between the value and its truncated int means the value is whole.
        if (0 == scorefloat - (int) scorefloat) {
            result = String.valueOf((int) scorefloat);
        } else {
            result = String.valueOf(scorefloat);
        }

        return result;
    }

    /**
     * 将float保留scale位小数数据转换成String（与formatFloat()功能一致）
     * 若小数位为0，则取整数
     *
     * @param src
     * @param scale
     * @return
     */
    public static String formatFloatWithScale(float src, int scale) {
        // Same logic as formatFloat with a chosen scale; for example 2.125 at scale 2 rounds
        // half-up to 2.13 and prints "2.13".
        float floatVal = roundFloat(src, scale);

        String result = "";
        if (0 == floatVal - (int) floatVal) {
            result = String.valueOf((int) floatVal);
        } else {
            result = String.valueOf(floatVal);
        }

        return result;
    }

    /**
     * 保留scale位小数，四舍五入
     *
     * @param src
     * @return
     */
    private static float roundFloat(float src, int scale) {
        // new BigDecimal(float) uses the float's exact binary value, so rounding follows that
        // value rather than its decimal spelling; 0.35f is stored as 0.34999999..., which rounds
        // to 0.3 at scale 1.
        BigDecimal dec = new BigDecimal(src);
        return dec.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Null or empty text gives false. Otherwise Pattern.matches needs the whole text to match, and
     * the pattern depends on App.DEBUG.
     */
    public static boolean matchesPattern(String text) {

        if (TextUtils.isEmpty(text)) {
            return false;
        }

        return Pattern.matches(App.DEBUG.booleanValue() ? "" : "", text);
    }

    /**
     * Null or empty text gives false; otherwise the whole text must match the pattern.
     */
    public static boolean matchesRegex(String text) {

        if (TextUtils.isEmpty(text)) {
            return false;
        }

        return Pattern.matches("", text);
    }

    /**
     * 去掉匹配的部分，结果为空时返回原文
     *
     * @param txt
     * @return
     */

    public static String stripPattern(String txt) {

        if (TextUtils.isEmpty(txt)) {
            return "";
        }

        Matcher m = Pattern.compile("").matcher(txt);
        String result = txt;

        // The matcher scans the original text, and String.replace removes every literal occurrence
        // of each found substring from the result.
        while (m.find()) {
            result = result.replace(m.group(), "");

        }

        if (!TextUtils.isEmpty(result)) {
            txt = result;
        }

        return txt;
    }

    /**
     * GET_UNINSTALLED_PACKAGES also finds packages uninstalled with their data kept. A
     * NameNotFoundException means the package is absent and leaves the result false.
     */
    public static final boolean isPackageInstalled(Context context, String packageName) {

        boolean result = false;

        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return result;
    }

    /**
     * Returns the first non-loopback IPv4 address in the order the system lists interfaces and
     * addresses, and skips IPv6. Returns null when there is none or a SocketException occurs.
     */
    public static String getLocalIpAddress() {

        String result = null;

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        result = inetAddress.getHostAddress();
                        return result;
                    }
                }
            }
        } catch (SocketException ex) {
            Logger.debug("WifiPreference IpAddress" + "---error-" + ex.toString());
        }

        return result;
    }

    /**
     * Turns a null or empty Android ID into an empty string so callers never get null.
     */
    public static String getAndroidId(Context ctx) {

        String androidId = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (TextUtils.isEmpty(androidId)) {
            androidId = "";
        }

        return androidId;
    }

    /**
     * Returns an empty string when there is no telephony service or the device ID is null.
     * TelephonyManager.getDeviceId throws SecurityException without the phone-state permission.
     */
    public static String getDeviceId(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm != null ? tm.getDeviceId() : "";

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "";
        }

        return deviceId;
    }

    /**
     * Lower scores light more stars: below 0.45 gives three yellow, above 0.75 gives one yellow,
     * and 0.45 to 0.75 inclusive gives two; for example 0.6 lights the first two stars.
     */
    public static String setStarRating(ImageView imageView1, ImageView imageView2, ImageView imageView3, float score) {

        String putRatingOfTheKey = "";

        if (score < 0.45) {
            imageView1.setImageResource(R.drawable.star_icon_yellow);
            imageView2.setImageResource(R.drawable.star_icon_yellow);
            imageView3.setImageResource(R.drawable.star_icon_yellow);
            putRatingOfTheKey = "";
        } else if (score > 0.75) {
            imageView1.setImageResource(R.drawable.star_icon_yellow);
            imageView2.setImageResource(R.drawable.star_icon_gray);
            imageView3.setImageResource(R.drawable.star_icon_gray);
            putRatingOfTheKey = "";
        } else {
            imageView1.setImageResource(R.drawable.star_icon_yellow);
            imageView2.setImageResource(R.drawable.star_icon_yellow);
            imageView3.setImageResource(R.drawable.star_icon_gray);
            putRatingOfTheKey = "";
        }

        return putRatingOfTheKey;
    }

    public static NameIndex buildNameIndex(String nameIn) {
        // A null or empty pinyin result becomes "~", which keeps substring(0, 1) valid and files
        // such names under the "~" initial.
        String name = PinyinConverter.getInstance().toPinyin(nameIn);
        NameIndex nameIndex = new NameIndex();

        if (TextUtils.isEmpty(name)) {
            name = "~";
        }
        nameIndex.name = name;

        // Only the uppercased first character is checked against the pattern; if it does not
        // match, the initial falls back to "~".
        String ch = name.substring(0, 1).toUpperCase();

        if (ch.matches("")) {
            nameIndex.initial = ch;
        } else {
            nameIndex.initial = "~";
        }

        return nameIndex;
    }

    /**
     * Result of buildNameIndex: the pinyin form of a name and its one-character index initial.
     */
    public static class NameIndex {
        public String name;
        public String initial;
    }

    /**
     * Puts the delimiter only between items, so ["a", "b", "c"] with ',' gives "a,b,c". A null or
     * empty list gives an empty string, and a null item is appended as "null".
     */
    public static String join(List<String> lst, char delim) {

        StringBuilder sb = new StringBuilder();

        if (lst != null && lst.size() > 0) {
            for (int i = 0; i < lst.size(); i++) {
                String item = lst.get(i);
                sb.append(item);
                if (i < lst.size() - 1) {
                    sb.append(delim);
                }
            }
        }

        return sb.toString();
    }

    /**
     * Checks substrings in a fixed order and the first matching branch wins, so reordering changes
     * results. If nothing matches, it returns weizhi_icon; a null name throws a
     * NullPointerException.
     */
    public static int subjectIconFor(String subjectName) {
        int ret;

        if (subjectName.contains("")) {
            ret = R.drawable.dili_icon;
        } else if (subjectName.contains("")) {
            ret = R.drawable.huaxue_icon;
        } else if (subjectName.contains("")) {
            ret = R.drawable.like_icon;
        } else if (subjectName.contains("")) {
            ret = R.drawable.lishi_icon;
        } else if (subjectName.contains("")) {
            ret = R.drawable.shengwu_icon;
        } else if (subjectName.contains("")) {
            ret = R.drawable.shuxue_icon;
        } else if (subjectName.contains("")) {
            ret = R.drawable.wenke_icon;
        } else if (subjectName.contains("")) {
            ret = R.drawable.wuli_icon;
        } else if (subjectName.contains("")) {
            ret = R.drawable.yingyu_icon;
        } else if (subjectName.contains("")) {
            ret = R.drawable.yuwen_icon;
        } else if (subjectName.contains("")) {
            ret = R.drawable.zhengzhi_icon;
        } else {
            ret = R.drawable.weizhi_icon;
        }

        return ret;
    }

    /**
     * Keeps only ASCII letters, sorts them by char code, then uppercases them. Because uppercase
     * codes sort before lowercase, "b2Ca" becomes "CAB", not "ABC". Null or empty input is
     * returned unchanged.
     */
    public static String sortedLetters(String source) {
        if (!TextUtils.isEmpty(source)) {

            StringBuffer result = new StringBuffer();
            for (char ch : source.toCharArray()) {
                if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                    result.append(ch);
                }
            }

            char[] chars = result.toString().toCharArray();
            Arrays.sort(chars);
            String sortedAlphabetical = String.valueOf(chars).toUpperCase();
            source = sortedAlphabetical;
        }
        return source;
    }

}
