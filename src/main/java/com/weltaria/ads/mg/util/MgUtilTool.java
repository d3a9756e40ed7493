/*
 * Static helpers for an ad mediation layer: an hourly request-window tracker, a lookup from a
 * numeric platform type to adapter class names for each ad format, MD5-based hex strings, a
 * download launcher, and small WebView, asset, JSON and APK helpers. The tracker is the only part
 * with state. checkMarkState keeps a mark string in one SharedPreferences file per key and mirrors
 * it as the single empty file inside a matching folder on external storage. prepareMarkFile seeds
 * the mark on first use, resetMarkFile rewrites the folder whenever the mark changes, and both
 * read the clock through currentHourStamp. The other methods are independent of each other and
 * keep no state.
 */
package com.weltaria.ads.mg.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.weltaria.ads.mg.adp.AdapterLauncher;
import com.weltaria.ads.mg.controller.service.UpdateService;
import com.weltaria.ads.mg.model.AdPlatformInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;


/**
 * Every member is static, so methods are called on the class and no instance holds state.
 */
public class MgUtilTool {
    /**
     * Root folder under external storage that holds one subfolder per package, platform and device
     * key. prepareMarkFile and resetMarkFile both build paths from this exact spelling, so
     * renaming it leaves existing folders behind and every key starts again at status 1.
     */
    private static final String MOGO_AUDIENCE_FOLDER = "MOGO_AUDIANCE";

    static {
        // 拼接缓存目录路径，结果未被使用
        new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/.Syztem/");
    }

    /**
     * Returns true when the telephony device id equals the fifteen-zero string, and otherwise when
     * Build.MODEL is exactly "sdk" or "google_sdk". An exception from the telephony lookup, such
     * as a missing phone-state permission or a null service, falls through to the same model test,
     * so lookup failures never reach the caller.
     */
    public static boolean isEmulator(Context context) {
        boolean result = false;
        
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            // A null device id skips the zero-string comparison and goes straight to the model
            // check.
            if (deviceId != null && deviceId.equals("000000000000000"))
                result = true;
            else
                result = Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk");
            
        } catch (Exception e) {
            result = Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk");
        }
        
        return result;
    }
    
    /**
     * 返回该广告的请求次数标记
     * 
     * @param context 上下文
     * @param platformName 平台名
     * @return 处于哪种状态 0 代表同一小时内 1 代表标记初始化或时间回退 2代表新的一天 3代表新的小时
     */
    public static synchronized int checkMarkState(Context context, String platformName) {
        // 获取包名
        // 获取设备mac地址
        // 对包名 平台名 mac地址做联合标识 便于小时，天的数据返回计数的计算
        int status = 1;
        // The method is static synchronized, so every caller shares one lock on the class. This
        // keeps the read, compare and write of the mark and the folder rewrite from interleaving
        // between threads. The key built below names both the preferences file and the folder
        // under MOGO_AUDIANCE, so each package, platform and device combination keeps its own
        // hourly window.
        String packageName = GetUserInfo.getPackageName(context);
        
        String deviceID = GetUserInfo.getIDByMAC(context);
        // Colons are stripped so the MAC-derived id can sit inside a file name and a folder name;
        // a value like aa:bb:cc becomes aabbcc.
        deviceID = deviceID.replaceAll(":", "");
        String fileNameStr = packageName + platformName + deviceID;
        // MODE_PRIVATE keeps this preferences file private to the app. The editor taken from it is
        // handed to prepareMarkFile, so a seed mark lands in the same per-key file that later
        // calls read.
        SharedPreferences sp = context
            .getSharedPreferences(fileNameStr, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A mark has the form key + "Delimiter" + yyMMddHH. An empty or missing mark means these
        // preferences have never stored one, so the external folder is consulted through
        // prepareMarkFile instead.
        String mark = sp.getString("mark", "");
        if (TextUtils.isEmpty(mark)) {
            // 情况1 sp中没有标记
            // 准备/sdcard/MOGO_AUDIANCE下的标记文件，首先检测sdcard路径是否可用
            status = prepareMarkFile(fileNameStr, editor);
        } else {
            // 情况2 标记已经存在
            // 将标记以Delimiter分割字符串，取出后面的日期
            String[] marks = mark.split("Delimiter");
            // Precondition: a stored mark contains "Delimiter" followed by an eight-digit stamp,
            // otherwise marks[1] or the parse throws. The last two characters are the hour and the
            // six before them are the date, so a stamp ending in 09 gives storedHour 9.
            String markFileNameDate = marks[1];
            String storedDateStr = markFileNameDate.substring(0, markFileNameDate
                .length() - 2);
            // Dates compare as plain integers, which orders yyMMdd values correctly as long as
            // both stamps fall in the same century.
            int storedDate = Integer.parseInt(storedDateStr);
            int storedHour = Integer
                .parseInt(markFileNameDate.substring(markFileNameDate.length() - 2,
                    markFileNameDate.length()));
            
            // The clock is read once and reused for every comparison and for the new mark, so they
            // all agree even if the hour rolls over during the call.
            String currentDateHour = currentHourStamp();
            String currentDateStr = currentDateHour.substring(0, currentDateHour
                .length() - 2);
            // The current stamp is split the same way as the stored one: the date part first, then
            // the two-digit hour.
            int currentDate = Integer.parseInt(currentDateStr);
            int currentHour = Integer
                .parseInt(currentDateHour.substring(currentDateHour.length() - 2,
                    currentDateHour.length()));
            // 情况2.1 当前日期小于存储日期则重新写标记，状态返回1
            if (currentDate < storedDate) {
                // 获取当前日期
                mark = marks[0] + "Delimiter" + currentDateHour;
                // The clock has moved back by a day or more. The mark is rewritten with the
                // current stamp and committed synchronously, and the folder is reset to hold that
                // one mark file, so the next call compares against the new stamp. Status 1 is the
                // same value a brand-new key gets.
                editor.putString("mark", mark);
                editor.commit();
                resetMarkFile(fileNameStr, mark);
                // 状态返回1
                status = 1;
            }
            // 情况2.2 当前日期大于存储日期时，删除原文件夹，并重新写入新文件，状态返回2
            else if (currentDate > storedDate) {
                // A later day. The date is compared before the hour, so stored hour 23 of one day
                // and current hour 0 of the next still give status 2 rather than falling into the
                // hour test.
                mark = marks[0] + "Delimiter" + currentDateHour;
                editor.putString("mark", mark);
                editor.commit();
                resetMarkFile(fileNameStr, mark);
                
                // 状态返回2
                status = 2;
            }
            // 情况2.3日期如果相等，则判断 如果当前时间大于存储时间，则删掉原来的新建新文件，返回3
            else if (currentHour > storedHour) {
                // Same date, later hour: stored hour 10 and current hour 11 rewrite the mark and
                // return 3. The marks[0] prefix is kept, so the key part of a mark never changes
                // once written.
                mark = marks[0] + "Delimiter" + currentDateHour;
                editor.putString("mark", mark);
                editor.commit();
                resetMarkFile(fileNameStr, mark);
                // 状态返回3
                status = 3;
            }
            // 情况2.4 时间戳与当前一致时按原标记重建标记文件，返回0
            // 否则直接返回0
            else if (Integer.parseInt(marks[1]) == Integer
                .parseInt(currentDateHour)) {
                // This is reached only when the dates match and the current hour is not greater,
                // so comparing the whole stamps picks out the same-hour case. It returns 0 and
                // rebuilds the folder from the unchanged mark, which restores a deleted or
                // cluttered folder. Parsing all of marks[1] works because an eight-digit yyMMddHH
                // fits in an int.
                status = 0;
                resetMarkFile(fileNameStr, mark);
            } else {
                // Same date but an earlier hour than stored, for example stored 15 and current 14:
                // the status is 0, and neither the mark nor the folder is touched.
                status = 0;
            }
        }
        // Callers get 0 for the same window, 1 for first use or a clock that went back a day, 2
        // for a new day and 3 for a new hour on the same day.
        return status;
    }
    
    /**
     * Seeds the mark for a key whose preferences hold none, using the external folder as a second
     * store, so a key whose preferences were emptied can recover its stamp from the folder. It
     * returns 1 unless a single existing mark file supplies a stamp to compare; in that case it
     * applies the same 0 to 3 rules as checkMarkState. The caller's editor is reused, so every
     * write goes to that key's preferences file.
     */
    private static int prepareMarkFile(String fileNameStr,
        SharedPreferences.Editor editor) {
        int status = 1;
        // An empty path is treated as no external storage and leads to the last branch, which only
        // records the mark in preferences.
        String strSDDir = GetUserInfo.getSDcardPath();
        if (!TextUtils.isEmpty(strSDDir)) {
            
            // The root folder is tested before the key subfolder because mkdir creates a single
            // level; the subfolder cannot be made while its parent is missing.
            File fileTemp = new File(strSDDir + "/" + MOGO_AUDIENCE_FOLDER);
            if (fileTemp.exists()) {
                // 看下/sdcard/MOGO_AUDIANCE下是否存在文件夹 文件名为包名、平台名和设备id的组合
                File tempDir = new File(strSDDir + "/" + MOGO_AUDIENCE_FOLDER
                                        + "/" + fileNameStr);
                // 情况1 文件夹不存在，则创建该文件夹及以当前时间命名的标记文件
                if (!tempDir.exists()) {
                    // The key has no folder on this device yet. The code creates the subfolder and
                    // an empty file whose name is the mark itself, then stores a mark with the
                    // same prefix in preferences.
                    tempDir.mkdir();
                    tempDir = new File(strSDDir + "/" + MOGO_AUDIENCE_FOLDER
                                       + "/" + fileNameStr + "/" + fileNameStr
                                       + "Delimiter" + currentHourStamp());
                    try {
                        tempDir.createNewFile();
                    } catch (IOException e) {
                        // A failed file creation is only printed. The preferences mark below is
                        // still written, so later calls take the stored-mark path in
                        // checkMarkState.
                        e.printStackTrace();
                    }
                    editor.putString("mark", fileNameStr + "Delimiter"
                                     + currentHourStamp());
                    editor.commit();
                    
                }
                // 情况2 文件夹已经存在
                else {
                    // 获取该文件夹下的文件个数，如果为0，新建一个文件，这个文件为当前日期标记 返回1
                    // 如果超过1个，则相当于目录中文件过多，删除这个文件夹，重新建立一个文件，文件名为当前时间，返回1
                    File[] fileLists = tempDir.listFiles();
                    // 返回1：origin state
                    if (fileLists.length == 0) {
                        // 获取当前日期，并写入sp,录入文件，返回1
                        String mark = fileNameStr + "Delimiter" + currentHourStamp();
                        // The subfolder is empty: a fresh mark is recorded and the folder gets one
                        // file. The status stays 1.
                        editor.putString("mark", mark);
                        editor.commit();
                        resetMarkFile(fileNameStr, mark);
                    }
                    // 文件过多 返回1
                    else if (fileLists.length > 1) {
                        // 获取当前日期，并写入sp,录入文件
                        String mark = fileNameStr + "Delimiter" + currentHourStamp();
                        // More than one file means the folder no longer holds a single mark, so it
                        // is cleared and rebuilt around a fresh mark. The status stays 1.
                        editor.putString("mark", mark);
                        editor.commit();
                        resetMarkFile(fileNameStr, mark);
                    }
                    // 正常返回,0，1，2或3
                    else {
                        // 获取这个文件的文件名
                        String markFileName = fileLists[0].getName();
                        // 将文件名以Delimiter分割字符串，取出后面的日期
                        String[] marks = markFileName.split("Delimiter");
                        // Exactly one file: its name is taken as the stored mark and split the
                        // same way as in checkMarkState. The file name must contain "Delimiter"
                        // followed by an eight-digit stamp for the parse to succeed.
                        String markFileNameDate = marks[1];
                        String storedDateStr = markFileNameDate.substring(0, markFileNameDate
                                                                              .length() - 2);
                        // The split is the same as in checkMarkState. For a name ending in 07,
                        // storedHour is 7 and the six digits before it form storedDate.
                        int storedDate = Integer.parseInt(storedDateStr);
                        int storedHour = Integer
                            .parseInt(markFileNameDate
                                .substring(
                                    markFileNameDate.length() - 2,
                                    markFileNameDate.length()));
                        
                        // From here the branches mirror checkMarkState case for case, with the
                        // file name standing in for the stored preference.
                        String currentDateHour = currentHourStamp();
                        String currentDateStr = currentDateHour.substring(0, currentDateHour
                                                                                 .length() - 2);
                        int currentDate = Integer.parseInt(currentDateStr);
                        int currentHour = Integer
                            .parseInt(currentDateHour.substring(currentDateHour
                                .length() - 2, currentDateHour
                                               .length()));
                        // 情况2.1 当前日期小于存储日期则重新写个文件，状态返回1
                        if (currentDate < storedDate) {
                            // 获取当前日期
                            String mark = marks[0] + "Delimiter" + currentDateHour;
                            // The clock has moved back: the code writes a new mark and resets the
                            // folder, and the status is 1.
                            editor.putString("mark", mark);
                            editor.commit();
                            resetMarkFile(fileNameStr, mark);
                            // 状态返回1
                            status = 1;
                        }
                        // 情况2.2 当前日期大于存储日期时，删除原文件夹，并重新写入新文件，状态返回2
                        else if (currentDate > storedDate) {
                            // A later day: the mark and the folder are renewed, and the status is
                            // 2.
                            String mark = marks[0] + "Delimiter" + currentDateHour;
                            editor.putString("mark", mark);
                            editor.commit();
                            resetMarkFile(fileNameStr, mark);
                            // 状态返回2
                            status = 2;
                        }
                        // 情况2.3日期如果相等，则判断 如果当前时间大于存储时间，则删掉原来的新建新文件，返回3
                        else if (currentHour > storedHour) {
                            // Same day, later hour: the mark and the folder are renewed, and the
                            // status is 3.
                            String mark = marks[0] + "Delimiter" + currentDateHour;
                            editor.putString("mark", mark);
                            editor.commit();
                            resetMarkFile(fileNameStr, mark);
                            // 状态返回3
                            status = 3;
                        }
                        // 情况2.4 时间戳与当前一致时把文件名录入sp，返回0
                        // 否则直接返回0
                        else if (Integer.parseInt(marks[1]) == Integer
                            .parseInt(currentDateHour)) {
                            // Same hour: the folder already matches, so only preferences are
                            // filled with the file name, and the next checkMarkState call no
                            // longer comes through this method.
                            status = 0;
                            editor.putString("mark", markFileName);
                            editor.commit();
                        } else {
                            // Same day, earlier hour: the status is 0 and preferences stay empty,
                            // so the next call comes back through this method and reads the file
                            // again.
                            status = 0;
                        }
                    }
                }
            } else {
                // The root folder is missing, so the root, the key subfolder and the mark file are
                // created in that order, and the mark is mirrored into preferences. The status
                // stays 1.
                fileTemp.mkdir();
                // This mkdir depends on the root mkdir just above, since each call creates only
                // one level.
                File tempDir = new File(strSDDir + "/" + MOGO_AUDIENCE_FOLDER + "/"
                                   + fileNameStr);
                // 是文件不存在的，新建一个这个文件就行了
                tempDir.mkdir();
                tempDir = new File(strSDDir + "/" + MOGO_AUDIENCE_FOLDER + "/"
                                   + fileNameStr + "/" + fileNameStr + "Delimiter"
                                   + currentHourStamp());
                try {
                    tempDir.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                editor.putString("mark", fileNameStr + "Delimiter"
                                 + currentHourStamp());
                editor.commit();
            }
        } else {
            // 没有sdcard路径时只把当前日期写入sp，返回1
            editor.putString("mark", fileNameStr + "Delimiter"
                             + currentHourStamp());
            // With no external storage only preferences get the mark, and no folder or file is
            // created.
            editor.commit();
        }
        return status;
    }
    
    /**
     * Translates a numeric platform type into fully qualified adapter class names for banner,
     * interstitial, video and splash requests. Each format gets a type code, an API adapter name
     * and an SDK adapter name. In most cases type 0 pairs with only an SDK name, 1 with only an
     * API name and 2 with both, while 3 leaves both empty. An unlisted srcType, and any field a
     * case does not assign, keeps the defaults AdPlatformInfo gives it.
     */
    public static AdPlatformInfo getPlatformInfo(int srcType) {
        L.i("AdsMOGO SDK", "getPlatformInfo type:"+srcType);
        // A new instance is built on each call, so a caller may change its fields without
        // affecting later lookups.
        AdPlatformInfo platformInfo = new AdPlatformInfo();
        switch (srcType) {
            // Type 2000 routes every format through API adapters in the a2 package, and banner and
            // splash share one class.
            case 2000:
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.MgS2sAdapter";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 1;
                platformInfo.interstitialApiAdapter = "com.weltaria.ads.mg.adp.a2.MgItlAdapter";
                platformInfo.interstitialSdkAdapter = "";
                // The flags are set per platform, independently of the type codes. Case 6 uses
                // flag 0 with a named interstitial adapter, while case 1 uses 1.
                platformInfo.interstitialFlag = 1;
                
                platformInfo.videoType = 1;
                platformInfo.videoApiAdapter = "com.weltaria.ads.mg.adp.a2.MgS2sVideoAdapter";
                platformInfo.videoSdkAdapter = "";
                platformInfo.videoFlag = 1;
                
                platformInfo.splashType = 1;
                platformInfo.splashApiAdapter = "com.weltaria.ads.mg.adp.a2.MgS2sAdapter";
                platformInfo.splashSdkAdapter = "";
                
                break;
            // Case 1, like cases 6 and 7, sets only banner and interstitial fields, so video and
            // splash keep their defaults.
            case 1:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.GoogleServiceAdMobAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.GoogleServiceInterstitialAdMobAdapter";
                platformInfo.interstitialFlag = 1;
                
            	break;
            case 6:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MillennialAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MillennialInterstitialAdapter";
                platformInfo.interstitialFlag = 0;
                
            	break;
            case 7:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.GreystripeAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.GreystripeInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
            	break;
            // Five platform types fall through to one shared set of generic API adapters. The
            // video slot reuses the interstitial API class.
            case 9:
            case 45:
            case 48:
            case 27:
            case 54:
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.PublicCustomAdapter";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 1;
                platformInfo.interstitialApiAdapter = "com.weltaria.ads.mg.adp.a2.PublicCustomInterstitialAdapter";
                platformInfo.interstitialSdkAdapter = "";
                
                platformInfo.videoType = 1;
                platformInfo.videoApiAdapter = "com.weltaria.ads.mg.adp.a2.PublicCustomInterstitialAdapter";
                platformInfo.videoSdkAdapter = "";
                
                platformInfo.interstitialFlag = 1;
                platformInfo.videoFlag = 1;
                
                platformInfo.splashType = 1;
                platformInfo.splashApiAdapter = "com.weltaria.ads.mg.adp.a2.PublicCustomAdapter";
                platformInfo.splashSdkAdapter = "";
                
                break;
            // Only the banner has a class here; the interstitial names are empty and
            // interstitialFlag is not assigned.
            case 12:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MdotMAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                
                break;
            // Case 18 fills banner, interstitial and video with SDK names and leaves splash
            // unassigned.
            case 18:
            	platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.InmobiSdkAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.InmobiInterstitialSdkAdapter";
                platformInfo.interstitialFlag = 1;
                
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "com.weltaria.ads.mg.adp.sdk.InmobiVideoSdkAdapter";
                platformInfo.videoFlag = 1;
                
                break;
            case 20:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.ZestAdzAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                
                break;
            case 21:
                // Type 2 entries carry an API class and an SDK class for the same format. Here the
                // video SDK slot reuses the interstitial SDK class.
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.AXdXCXhXiXnXaApiAdapter";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdChinaAdapter";
                
                platformInfo.interstitialType = 2;
                platformInfo.interstitialApiAdapter = "com.weltaria.ads.mg.adp.a2.AXdXCXhXiXnXaXInterstitalApiAdapter";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdChinaInterstitalAdapter";
                
                platformInfo.videoType = 2;
                platformInfo.videoApiAdapter = "com.weltaria.ads.mg.adp.a2.AXdXCXhXiXnXaVideoApiAdapter";
                platformInfo.videoSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdChinaInterstitalAdapter";
                
                platformInfo.splashType = 2;
                platformInfo.splashApiAdapter = "com.weltaria.ads.mg.adp.a2.AXdXCXhXiXnXaSplashApiAdapter";
                platformInfo.splashSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdChinaSplashAdapter";
                
                platformInfo.interstitialFlag = 1;
                platformInfo.videoFlag = 1;
                
                break;
            case 22:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.WiyunAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
                
            case 23:
            	platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.WoobooAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.WoobooInterstitialAdapter";
                
                platformInfo.interstitialFlag = 0;
                
                break;
            case 24:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.YoumiAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.YoumiInterstitialAdapter";
                platformInfo.interstitialFlag = 0;
                
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "com.weltaria.ads.mg.adp.sdk.YoumiVideoAdapter";
                platformInfo.videoFlag = 1;
                
                break;
            case 26:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.SmartMADAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.SmartMADInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                break;
            case 28:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdTouchAdapter";

                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";

                break;
            case 29:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.DomobAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.DomobInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
              //开屏
                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.weltaria.ads.mg.adp.sdk.DomobSplashAdapter";
                
              
                break;
            case 30:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.VponCNAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.VponCNInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                break;
            case 31:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MobiSageAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MobiSageInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MobiSageSplashAdapter";
                
                
                break;
            case 32:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AirAdAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                
                break;
            case 33:
                
                // Case 33 has two sources only for the banner; interstitial and splash are
                // SDK-only.
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.AXdXwXoApiAdapter";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdwoAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdwoInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
              //开屏
                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdwoSplashAdapter";
                
                
                break;
            case 34:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.LSenseAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.LSenseInterstitialAdapter";
                platformInfo.interstitialFlag = 0;
                
                break;
            case 35:
                // Cases 35 and 46 are API-only for banner and interstitial, with interstitialFlag
                // 1.
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.SXmXaXaXtXoAdapter";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 1;
                platformInfo.interstitialApiAdapter = "com.weltaria.ads.mg.adp.a2.SXmXaXaXtXoInterstitialAdapter";
                platformInfo.interstitialSdkAdapter = "";
                
                platformInfo.interstitialFlag = 1;
                
                break;
            case 36:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AppMediaAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 39:
                // Case 39 names only a banner API class; the interstitial slot is empty and its
                // flag is 0.
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.AnMobAPIAdapter";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 0;
                
                break;
            case 40:
                // The codes here break the usual pattern: banner type 2 has only an SDK name, and
                // interstitial type 1 has no name at all. The type code alone does not tell
                // whether a class name is present.
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.IZPAdAdapter";
                
                platformInfo.interstitialType = 1;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 1;
                
                break;
            case 44:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.BaiduJsonAdapter";
                
                // Case 44 uses type 2 with both class names for the interstitial, and type 0 for
                // banner, splash and video.
                platformInfo.interstitialType = 2;
                platformInfo.interstitialApiAdapter = "com.weltaria.ads.mg.adp.a2.BaiDuInterstitialApiAdapter";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.BaiduInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.weltaria.ads.mg.adp.sdk.BaiduSplashAdapter";
                
                // 视频广告
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "com.weltaria.ads.mg.adp.sdk.BaiduVideoAdapter";
                platformInfo.videoFlag = 1;
                
                break;
            case 46:
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.LXmXMXoXbAPIAdapter";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 1;
                platformInfo.interstitialApiAdapter = "com.weltaria.ads.mg.adp.a2.LXmXMXoXbInterstitialAPIAdapter";
                platformInfo.interstitialSdkAdapter = "";
                
                platformInfo.interstitialFlag = 1;
                
                break;
            case 47:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.ZhidianAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                
                break;
                
            case 50:
                
                // Case 50 offers both banner sources but only the SDK interstitial.
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.FXrXaXcXtXaXlAdapter";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.FractalSDKAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.FractalInterstitialSDKAdapter";
                platformInfo.interstitialFlag = 0;
                
                break;
                
            case 53:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MobWINAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                
                break;
            case 55:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AlimamaAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AlimamaInterstitialAdapter";
                platformInfo.interstitialFlag = 0;
                
                break;
                
            case 56:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.WeiQianAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.WeiQianInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "com.weltaria.ads.mg.adp.sdk.WeiQianVideoAdapter";
                platformInfo.videoFlag = 1;
                
                break;
            case 57: // AdAder
                // Case 57 leaves the banner empty and names only an interstitial SDK class.
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdAderInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                break;
            
            case 59:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AllYesAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                
                break;
            case 60:
                // AdAduu
                platformInfo.bannerType = 2;
                // Case 60 has a banner with two sources, and its interstitial and splash are
                // SDK-only.
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.AXdXuXuAdapter";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdAduuAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdAduuInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
              //开屏
                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdAduuSplashAdapter";
                
               
                break;
            
            case 62:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.UmengWWWAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                
                break;
            
            case 63:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MidiAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MidiInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                break;
            
            case 66: // Mogo Api
                // Case 66 names only a banner API class; the interstitial fields are set empty.
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.APIAdapter";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                
                break;
            case 67:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.JuDianAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                
                break;
            
            case 69: // momark
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MomarkAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            
            case 70:
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.AXdXfXoXnXiXcAdapter";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            
            case 71: // AirPush video
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 0;
                
                // 视频广告
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                // The video slot holds a class from the a2 package even though videoType is 0, the
                // code paired with SDK names elsewhere.
                platformInfo.videoSdkAdapter = "com.weltaria.ads.mg.adp.a2.AirPushVideoAdapter";
                platformInfo.videoFlag = 0;
                break;
            
            case 74:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.ChartboostInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                // 视频广告
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "com.weltaria.ads.mg.adp.sdk.ChartboostVideoAdapter";
                platformInfo.videoFlag = 1;
                
                break;
            
            case 75: // GuoMeng
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.GuoMengAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.GuoMengInterstitialAdapter";
                platformInfo.interstitialFlag = 0;
                
                break;
            
            case 77:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.YJFAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.YJFInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                break;
            
            case 79:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.PunchBoxAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.PunchBoxInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                break;
            case 80:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.PingCooAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.PingCooInterstitialAdapter";
                platformInfo.interstitialFlag = 0;
                
                break;
            
            case 81:
                // Types 81, 82 and 83 set type 3 for banner, interstitial and splash with every
                // class name empty, and leave the video fields unassigned.
                platformInfo.bannerType = 3;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 3;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 1;
                
                platformInfo.splashType = 3;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "";
                break;
            
            case 82:
                platformInfo.bannerType = 3;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 3;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 1;
                
                platformInfo.splashType = 3;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "";
                break;
            
            case 83:
                platformInfo.bannerType = 3;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 3;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 1;
                
                platformInfo.splashType = 3;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "";
                break;
            
            case 85: // lomark
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.LomarkAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.LomarkInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                break;
            
            case 88:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MixInterstitialAdapter";
                platformInfo.interstitialFlag = 0;
                
                break;
            
            case 89: // leadbolt
                // Cases 89 and 91 mark the banner as type 2 yet name only the API class.
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.LeadboltAdapter";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                
                break;
            
            case 90: // mobfox
                platformInfo.bannerType = 2;
                // Case 90 gives the banner both sources and adds an SDK interstitial.
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.MobFoxBannerApiAdapter";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MobFoxBannerAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MobFoxInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                break;
            
            case 91:
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.MojivaAdapter";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            
            case 92: // Vungle video
                // Case 92 assigns only video fields, so banner, interstitial and splash keep the
                // AdPlatformInfo defaults.
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "com.weltaria.ads.mg.adp.sdk.VungleVideoAdapter";
                platformInfo.videoFlag = 0;
                
                break;
            
            case 95:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.HaoBaiAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 0;
                break;
            
            case 99: // adarrive type = 0
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdarriveAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdarriveInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                //开屏
                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdarriveSplashAdapter";
                break;
            
            case 103: // wandoujia
                
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.WanDouJiaAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.WanDouJIAInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                break;
            
            // Otomodsdk 104
            case 104:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.OtomodAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.OtomodInterstitialAdapter";
                platformInfo.interstitialFlag = 0;
                
              //开屏
                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.weltaria.ads.mg.adp.sdk.OtomodSplashAdapter";
             
                
                break;
            case 106:
                // Case 106 assigns only banner fields.
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.IiSenseAdapter";
                break;

            case 107:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.GuangDianTongAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.GuangDianTongInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
              //开屏
                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.weltaria.ads.mg.adp.sdk.GuangDianTongSplashAdapter";
               
                
                break;

            case 108:
                
                // Case 108 mixes codes: a banner with two sources, an API-only interstitial and an
                // SDK-only splash.
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.AdsameApiAdapter";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdsameAdapter";
                
                platformInfo.interstitialType = 1;
                platformInfo.interstitialApiAdapter = "com.weltaria.ads.mg.adp.a2.AdsameInterstitialApiAdapter";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 1;
                
              //开屏
                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdsameSplashAdapter";
                
                break;
            case 110:
                // Cases 110 and 115 have two sources for both banner and interstitial.
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.RenrenApiAdapter";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.RenRenAdapter";
                
                platformInfo.interstitialType = 2;
                platformInfo.interstitialApiAdapter = "com.weltaria.ads.mg.adp.a2.RenrenInterstitialApiAdapter";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.RenRenInterstitalAdapter";
                
                platformInfo.interstitialFlag = 1;
                
                break;
            
            case 114:
                
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdWalkerInterstitialAdapter";
                
                platformInfo.interstitialFlag = 1;
                
                break;
            case 115:// 北京移动
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.weltaria.ads.mg.adp.a2.BeiJingMobileApiAdapter";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.BeiJingMoblieAdAdapter";
                
                platformInfo.interstitialType = 2;
                platformInfo.interstitialApiAdapter = "com.weltaria.ads.mg.adp.a2.BeiJingMobileInterstitialApiAdapter";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.BeiJingMoblieAdInterstitialAdapter";
                
                platformInfo.interstitialFlag = 1;
                break;
            case 128:

            	// In case 128 every banner and interstitial name is empty with interstitialFlag 0,
            	// and only video names an SDK class.
            	platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 0;
                
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdColonyVideoAdapter";
                platformInfo.videoFlag = 0;
                
                break;
            case 135:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.YuanChuangAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.YuanChuangInterstitialAdapter";
                
                platformInfo.interstitialFlag = 1;
                
                break;
            case 145: // ZMedia
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.ZMediaAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.ZMediaInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                break;
            
            case 149:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdCocoaInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "";
                // Case 149 sets videoFlag 1 while both video class names are empty.
                platformInfo.videoFlag = 1;
                
                break;
            case 163: // AppLovin video
                // Cases 163, 164 and 170 share one shape: empty banner and interstitial names with
                // interstitialFlag 1, and an SDK class for video with videoFlag 1.
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 1;
                
                // 视频广告
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AppLovinVideoAdapter";
                platformInfo.videoFlag = 1;
                break;
            case 164:// tapjoy video
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 1;
                
                // 视频广告
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "com.weltaria.ads.mg.adp.sdk.TapJoyVideoAdapter";
                platformInfo.videoFlag = 1;
                break;
            case 165:// AdShow
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdShowAdapter";
                
                // 全屏广告
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.AdShowInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                break;
            
            case 166:// dyd
         	   platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.DydInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                break;
            
            case 167:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MediaVAdapter";
                
                // 全屏广告
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MediaVInterstitialAdapter";
                platformInfo.interstitialFlag = 1;
                
                break;
            case 168:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MobgiAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.MobgiInterstitialAdapter";
                platformInfo.interstitialFlag = 0;
                break;
            case 169:/* appcoach */
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                // Case 169 names only an interstitial API class under type 1.
                platformInfo.interstitialType = 1;
                platformInfo.interstitialApiAdapter = "com.weltaria.ads.mg.adp.a2.AppcoachSInterstitalAdapter";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 1;
				break;
            case 170:// Phunware video
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialFlag = 1;
                
                // 视频广告
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "com.weltaria.ads.mg.adp.sdk.PhunwareVideoAdapter";
                platformInfo.videoFlag = 1;
                break;
                
            case 174:// 贝多
                
                // Case 174, the last listed type, is SDK-only for banner and interstitial with
                // flag 0.
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                
                platformInfo.bannerSdkAdapter = "com.weltaria.ads.mg.adp.sdk.BeiDuoAdapter";
                
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.weltaria.ads.mg.adp.sdk.BeiDuoInterstitialAdapter";
                platformInfo.interstitialFlag = 0;
                break;
        
        }
        // The result is never null; a caller gets an instance even when srcType matches no case.
        return platformInfo;
    }
    
    /**
     * Formats the current time in the default time zone as yyMMddHH with a 24-hour hour: eight
     * digits whose last two are the hour from 00 to 23. A new SimpleDateFormat is created per
     * call, because that class is not thread-safe and a shared instance could garble stamps.
     */
    private static String currentHourStamp() {
        // 获取当前日期和小时
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHH");
        // This is wall-clock time, so setting the device clock back moves the stamp back too. The
        // backward-date branches of checkMarkState and prepareMarkFile handle that case.
        Date curDate = new Date(System.currentTimeMillis());
        String currentDateHour = formatter.format(curDate);
        return currentDateHour;
    }
    
    /**
     * Returns the MD5 digest of the UTF-8 bytes of input as 32 lowercase hex characters, or null
     * when the MD5 or UTF-8 lookup fails. A null input throws NullPointerException, which neither
     * catch handles.
     */
    public static String getMd5(String input) {
        String md5sum = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(input.getBytes("UTF-8"));
            byte[] output = digest.digest();
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < output.length; i++) {
                // Masking with 0xFF turns a negative byte into 0 to 255, so -1 becomes 255 and
                // prints as ff. A single-digit result gets a leading zero, so 0x0a prints as 0a
                // and every byte stays two characters long.
                String ret = Integer.toHexString(0xFF & output[i]);
                if (ret.length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & output[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & output[i]));
                }
            }
            md5sum = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            // The encoding failure is only printed and md5sum stays null, so both failure paths
            // end in a null return.
            e.printStackTrace();
        }
        return md5sum;
    }
    
    /**
     * 启动Service提供下载服务的
     * 
     * @param promptInstall 传给下载服务的安装提示标记
     * @param link 下载地址
     * @param title 下载标题
     */
    public static void launchDownload(int promptInstall, String link,
                                      String title, Context context, String pkg_name,
                                      String imp, String rev, String click,
                                      List<String> otherLink) {
        // A null context makes the call do nothing. Otherwise the code checks whether
        // UpdateService resolves through the package manager; if it does not, the download goes to
        // AdapterLauncher with otherLink and link, and link is not checked on that path.
        if (null != context) {
            Intent updateServiceIntent = new Intent(context,
                UpdateService.class);
            // resolveService returns null when no service matching the intent is declared, so this
            // acts as a check that the service is installed.
            ResolveInfo res = context.getPackageManager().resolveService(
                updateServiceIntent, 0);
            if (res == null) {
                AdapterLauncher.launch(context, otherLink, link);
            } else {
                // With the service available, a null or empty link shows a short toast naming the
                // title and starts nothing.
                if (link != null && !link.equals("")) {
                    Intent intent = new Intent(context, UpdateService.class);
                    intent.putExtra("promptInstall", promptInstall);
                    intent.putExtra("mogo_title", title);
                    intent.putExtra("mogo_link", link);
                    // The four tracking extras are attached together whenever any one of them is
                    // non-empty, so the service may receive null or empty values for the others.
                    // When all four are empty, none are attached.
                    if (!TextUtils.isEmpty(click) || !TextUtils.isEmpty(imp)
                        || !TextUtils.isEmpty(rev) || !TextUtils.isEmpty(pkg_name)) {
                        intent.putExtra("durl", click);
                        intent.putExtra("iurl", imp);
                        intent.putExtra("rurl", rev);
                        intent.putExtra("pkg", pkg_name);
                    }
                    // promptInstall, title and link are attached on every start of the service,
                    // under the keys set above.
                    context.startService(intent);
                } else {
                    // The toast wraps the title in quotes before a fixed Chinese message; a null
                    // title prints as null.
                    Toast.makeText(
                        context,
                        "\"" + title + "\"" + "下载地址存在异常",
                        Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    
    /**
     * Checks by class name whether an ad SDK is on the classpath and whether it also contains an
     * AdService class. If the ad view class is absent, the method returns silently. If only
     * AdService is missing, it logs a warning in Chinese and English and may show a dialog. No
     * exception from the checks or the dialog reaches the caller.
     */
    public static void showBaiduSdkWarning(final Activity activity) {
        try {
            Class<?> adViewClass = Class.forName("com.baidu.mobads.AdView");
            // Class.forName either returns a class or throws, so this test always passes once
            // reached.
            if (adViewClass != null) {
                try {
                    Class.forName("com.baidu.mobads.AdService");
                    L.d("AdsMOGO SDK", "com.baidu.mobads.AdService is exist");
                } catch (Exception e) {
                    // The warning lines go to the platform log at error level whatever the build
                    // type.
                    Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
                    Log.e("AdsMOGO SDK",
                        "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
                    Log.e("AdsMOGO SDK",
                        "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
                    Log.e("AdsMOGO SDK",
                        "可以最大程度的保证广告的正常展示及您的APP稳定运行。");
                    Log.e("AdsMOGO SDK", "The Baidu SDK you are using is not the optimum one.");
                    Log.e("AdsMOGO SDK", "An updated version from AdsMoGo website is highly recommanded.  It has passed the joint debugging and test of Baidu and AdsMOGO. A more stable version can best optimise your APP performance.");
                    // The dialog is shown only for a live activity on a device that isEmulator
                    // reports as an emulator; on other devices the warning appears only in the
                    // log.
                    if (null != activity && !activity.isFinishing()) {
                        try {
                            if (MgUtilTool.isEmulator(activity)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage("您使用的百度SDK不是最佳版本。建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，可以最大程度的保证广告的正常展示及您的APP稳定运行。")
                                    .setTitle("提示")
                                    .setPositiveButton("确认", new ConfirmClickListener())
                                    .setNegativeButton("取消", new CancelClickListener());
                                AlertDialog dialog = builder.create();
                                // The window is typed as a system alert, a type the platform
                                // guards with a permission. Any failure from this or from show is
                                // swallowed by the surrounding catch.
                                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                dialog.show();
                            }
                        } catch (Exception exp) {
                        
                        }
                    }
                }
            }
        } catch (ClassNotFoundException e1) {
        }
    }
    
    /**
     * Hides the WebView zoom buttons. From API 11 the public setting is enough. Before that the
     * setter does not exist, so the private mZoomButtonsController field is replaced by reflection
     * with a controller whose zoom controls are GONE.
     */
    public static void disableZoomControls(final WebSettings settings, final WebView adView) {
        boolean usingHAPI = false;
        // HONEYCOMB is API 11, and SDK_INT is read at runtime, so one build covers both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
            usingHAPI = true;
        }
        
        if (!usingHAPI) {
            try {
                // Reflection failures, such as a field absent on a given WebView, are printed and
                // leave the default controls in place.
                Field mZoomButtonsControllerfield = WebView.class.getDeclaredField("mZoomButtonsController");
                mZoomButtonsControllerfield.setAccessible(true);
                // The replacement controller is bound to adView, so the same view is the target of
                // the reflective set below.
                ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(adView);
                mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
                try {
                    mZoomButtonsControllerfield.set(adView, mZoomButtonsController);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Empties a directory tree. For a directory it recurses into each child and then deletes that
     * child, but leaves the directory itself in place; a plain file is deleted directly. Failed
     * deletes are ignored, and resetMarkFile relies on the directory surviving.
     */
    private static void deleteRecursive(File fileOrDir) {
        if (fileOrDir.isDirectory()) {
            for (File child : fileOrDir.listFiles()) {
                deleteRecursive(child);
                child.delete();
            }
        } else fileOrDir.delete();
    }
    
    /**
     * Makes the key's folder hold exactly one empty file named markStr, creating the root and key
     * folders when missing. An existing key folder is emptied first, so older mark files are
     * removed and prepareMarkFile later finds a single file to parse.
     */
    private static void resetMarkFile(String fileNameStr, String markStr) {
        String strSDDir = GetUserInfo.getSDcardPath() + "/" + MOGO_AUDIENCE_FOLDER;
        File fileTemp = new File(strSDDir);
        if (!fileTemp.exists()) {
            fileTemp.mkdir();
        }
        fileTemp = new File(strSDDir + "/" + fileNameStr);
        if (!fileTemp.exists()) {
            fileTemp.mkdir();
            // The file name is the whole mark with the key prefix, which is what prepareMarkFile
            // splits when it reads the folder back.
            File markFile = new File(strSDDir + "/" + fileNameStr + "/" + markStr);
            try {
                markFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // deleteRecursive empties this folder but keeps it, so the mkdir that follows has
            // nothing to do unless the folder vanished in between.
            deleteRecursive(fileTemp);
            fileTemp.mkdir();
            File markFile = new File(strSDDir + "/" + fileNameStr + "/" + markStr);
            try {
                markFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Opens a file from the app's assets by relative path and returns the stream. If the file
     * cannot be opened, it prints and logs the error and returns null. The caller owns a returned
     * stream and must close it.
     */
    public static InputStream openAssetStream(Context context, String imgName) {
        AssetManager amanager = context.getResources().getAssets();
        InputStream is = null;
        try {
            is = amanager.open(imgName);
        } catch (IOException e) {
            e.printStackTrace();
            L.e("AdsMOGO SDK", "Read assets images error" + e.getMessage());
        }
        return is;
    }
    
    /**
     * Reports whether ret parses as a JSON object with a top-level rts key. A null, empty or
     * malformed string, or a JSON array, gives false rather than an exception; a key present with
     * a null value still counts.
     */
    public static boolean hasRtsKey(String ret) {
        try {
            JSONObject platformHolder = new JSONObject(ret);
            if (platformHolder.has("rts")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Hashes Str with MD5 over its bytes in the platform default charset and returns 32 lowercase
     * hex characters; a null or empty input returns an empty string. The fifteen-zero string skips
     * hashing and returns itself twice plus "00", also 32 characters, so that input always maps to
     * the same fixed value.
     */
    public static String convertToHex(String Str) {
        String NewStr = "";
        try {
            if (!TextUtils.isEmpty(Str)) {
                if (Str.equals("000000000000000")) {
                    NewStr = Str + Str + "00";
                    return NewStr;
                }
                // getBytes without a charset uses the platform default, so non-ASCII input can
                // hash differently here than in getMd5, which always uses UTF-8.
                byte[] source = Str.getBytes();
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] secretBytes = md.digest(source);
                StringBuffer sb = new StringBuffer();
                String hexString = "";
                for (int i = 0; i < secretBytes.length; i++) {
                    // toHexString of a negative byte sign-extends, so -1 would give ffffffff;
                    // adding 256 first gives ff. A byte below 16, such as 5, gets a leading zero
                    // and prints as 05.
                    hexString = Integer.toHexString(secretBytes[i]);
                    if (secretBytes[i] < 0) {
                        hexString = Integer.toHexString(256 + secretBytes[i]);
                    }
                    if ((secretBytes[i] & 0xff) < 16) {
                        sb.append("0");
                    }
                    sb.append(hexString);
                }
                return sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is missing, the error is printed and NewStr, still empty, is returned.
            e.printStackTrace();
        }
        return NewStr;
    }
    
    /**
     * MD5-hashes the bytes of resource in the platform default charset and spells each half-byte
     * through the fixed 16-character table below instead of standard hex digits, giving a
     * 32-character string. It returns null only when MD5 is unavailable; a null resource throws
     * before the try.
     */
    public static String encrypt(String resource) {
        byte[] strTemp = resource.getBytes();
        char hexDigits[] = { '9', '0', '6', 'e', 'd', 'c', '1', 'b',
            '3', '8', '7', '2', 'a', '5', 'f', '4' };
        MessageDigest mdTemp;
        try {
            mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // byte0 is sign-extended to an int, but the unsigned shift followed by & 0xf still
                // yields the high half-byte; byte -1 gives index 15 for both halves.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Reads the package name from an APK file on disk without installing it. Returns null when the
     * archive cannot be parsed.
     */
    public static String getApkPackageName(Context context, String apkFilePath) {
        String packageName = null;
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            // Only packageName is taken from the parsed archive's applicationInfo.
            packageName = info.applicationInfo.packageName;
        }
        return packageName;
    }
}
