/*
 * Refreshes the launch ad and the MAC whitelist in the background. One run queries the ad config
 * and keeps the copy cached in shared preferences unless the server's release_time differs. It
 * then downloads the image for the device's language if that file is not on disk yet. Finally it
 * fetches the whitelist file for that language into preferences. fetchAdInfo does all of this in
 * that order on the worker thread, and the task always yields null, so callers get no ADInfo from
 * it. The preference keys written here are the ones read back on the next run.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norvidor.rmt.net.DownLoadAccessser;
import com.norvidor.rmt.net.DownloadParameter;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.ADInfo;
import com.norvidor.rmt.net.data.MacWhiteListInfo;

import java.io.File;
import java.util.Locale;

public class LoadingADTask extends AsyncTask<Object, Integer, ADInfo> {
    private Context context;

    public LoadingADTask(Context context) {
        this.context = context;
    }

    @Override
    protected ADInfo doInBackground(Object... obj) {
        return fetchAdInfo();
    }

    private ADInfo fetchAdInfo() {
        //查询最新的初始广告配置页，下载广告图片文件
        ADInfo adinfos = null;
        // One JSONAccessor serves both config queries below, and a null result from execute fails
        // the validity checks that follow.
        JSONAccessor configAccesser = new JSONAccessor(context, 2);
        //查询广告详情
        adinfos = configAccesser.execute("https://appmanage.vendor.example/ec3/v1/system/config/getconfig?mtag=ec3initads" ,null , ADInfo.class);
        SettingUnit settingUnit = new SettingUnit(context);
        // Rebuilds the cached config from preferences. With nothing stored, the strings are null
        // and ifopen is 0, so a first run always takes the refresh branch.
        ADInfo.AdConfigInfo oldAdFileConfigInfo = new ADInfo.AdConfigInfo();
        oldAdFileConfigInfo.setEn_url(settingUnit.prefs.getString("en_url", null));
        oldAdFileConfigInfo.setJp_url(settingUnit.prefs.getString("jp_url", null));
        oldAdFileConfigInfo.setZh_url(settingUnit.prefs.getString("zh_url", null));
        oldAdFileConfigInfo.setZh_hant_url(settingUnit.prefs.getString("zh_hant_url", null));
        oldAdFileConfigInfo.setRelease_time(settingUnit.prefs.getString("release_time", null));
        oldAdFileConfigInfo.setValid_time(settingUnit.prefs.getString("valid_time", null));
        oldAdFileConfigInfo.setIfopen(settingUnit.prefs.getInt("ifopen", 0));
        ADInfo.AdAndroidInfo oldAdAndroidInfo = new ADInfo.AdAndroidInfo();
        oldAdAndroidInfo.setZh_tolink(settingUnit.prefs.getString("zh_tolink", null));
        oldAdAndroidInfo.setEn_tolink(settingUnit.prefs.getString("en_tolink", null));
        oldAdAndroidInfo.setZh_hant_tolink(settingUnit.prefs.getString("zh_hant_tolink", null));
        oldAdAndroidInfo.setJp_tolink(settingUnit.prefs.getString("jp_tolink", null));
        oldAdAndroidInfo.setPackage_name(settingUnit.prefs.getString("package_name", null));
        oldAdFileConfigInfo.setAndroid(oldAdAndroidInfo);

        // Only a reply with error 0 and a complete retdata, systemconfig and config chain can
        // update the cache. On any failure the config read from preferences is used as it is.
        if(adinfos != null && adinfos.getError() == 0
                && adinfos.getRetdata() != null
                && adinfos.getRetdata().getSystemconfig() != null
                && adinfos.getRetdata().getSystemconfig().getConfig() != null) {
        	
        	/********如果释放时间为空或者与缓存的时间不一样则重新下载***********/
        	if(TextUtils.isEmpty(oldAdFileConfigInfo.getRelease_time()) ||
        			!(oldAdFileConfigInfo.getRelease_time().equals(adinfos.getRetdata().getSystemconfig().getConfig().getRelease_time()))){
        		// Wiping the ad directory removes images from the previous release; because files
        		// are named only by language, the exists check below would otherwise skip the new
        		// download.
        		FileUtils.deleteFile(new File(Settings.AD_FILE_PATH));
        		ADInfo.AdConfigInfo newAdFileConfigInfo = adinfos.getRetdata().getSystemconfig().getConfig();
        		SharedPreferences.Editor editor = settingUnit.prefs.edit();
        		editor.putString("en_url", newAdFileConfigInfo.getEn_url());
        		editor.putString("jp_url", newAdFileConfigInfo.getJp_url());
        		editor.putString("zh_url", newAdFileConfigInfo.getZh_url());
        		editor.putString("zh_hant_url", newAdFileConfigInfo.getZh_hant_url());
        		editor.putString("release_time", newAdFileConfigInfo.getRelease_time());
        		editor.putString("valid_time", newAdFileConfigInfo.getValid_time());
        		editor.putInt("ifopen", newAdFileConfigInfo.getIfopen());
        		// Without an android block, the five link keys keep their previous values while
        		// the rest of the config is replaced.
        		if(newAdFileConfigInfo.getAndroid() != null){
        			editor.putString("zh_tolink", newAdFileConfigInfo.getAndroid().getZh_tolink());
            		editor.putString("en_tolink", newAdFileConfigInfo.getAndroid().getEn_tolink());
            		editor.putString("zh_hant_tolink", newAdFileConfigInfo.getAndroid().getZh_hant_tolink());
            		editor.putString("jp_tolink", newAdFileConfigInfo.getAndroid().getJp_tolink());
            		editor.putString("package_name", newAdFileConfigInfo.getAndroid().getPackage_name());
        		}
        		editor.commit();
        		
        		// From here the server's config, not the preferences copy, drives image selection,
        		// so a new release is downloaded in this same run.
        		oldAdFileConfigInfo = adinfos.getRetdata().getSystemconfig().getConfig();
        	}
        }
        ADInfo.AdConfigInfo adConfigInfo = oldAdFileConfigInfo;

        // A null release_time means there is no usable ad config, so no image is chosen or
        // downloaded.
        if(adConfigInfo.getRelease_time() != null) {
            Locale locale = context.getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            String path = null;
            String adId = null;
            // Country TW or HK picks Traditional Chinese whatever the language, so zh_TW and en_HK
            // both give zh_hant. Otherwise zh_CN gives zh, ja_JP gives ja, and any other locale,
            // such as fr_FR, falls back to en.
            if(locale.getCountry().toUpperCase(Locale.getDefault()).endsWith("TW") || locale.getCountry().toUpperCase(Locale.getDefault()).endsWith("HK")) {   //繁體
                path = adConfigInfo.getZh_hant_url();
                adId = "zh_hant";
            } else if(language.endsWith("zh")) {                                                                                    //简体
                path = adConfigInfo.getZh_url();
                adId = "zh";
            } else if(language.endsWith("ja")) {                                                                                   //日本
                path = adConfigInfo.getJp_url();
                adId = "ja";
            } else {                                                                                                                //英文
                path = adConfigInfo.getEn_url();
                adId = "en";
            }
            String url = "https://appmanage.vendor.example/ec3/v1/system/configfile" + path; //地址自动拼接
            // The file is named by the language id alone, for example AD_FILE_PATH/zh, so each
            // language's image is fetched at most once per release while it stays on disk.
            File file = new File(Settings.AD_FILE_PATH + File.separator + adId);
            // A null path means the config has no image for this language; the URL built above
            // then ends in null and is never used.
            if(!file.exists() && path != null) {
                DownLoadAccessser download = new DownLoadAccessser(context);
                DownloadParameter param = new DownloadParameter();
                param.setSaveFilePath(Settings.AD_FILE_PATH + File.separator + adId);
                param.setTempFilePath(Settings.TEMP_PATH + File.separator + adId);
                download.execute(url, param);
            }
        }

        //白名单配置跟地区有关，下载后保存到缓存
        MacWhiteListInfo macWhiteListInfo = null;
        //查询白名单信息 ,并显示在相应的区域
        macWhiteListInfo = configAccesser.execute("https://appmanage.vendor.example/ec3/v1/system/config/getconfig?mtag=whightlist" , null, MacWhiteListInfo.class);
        // The whitelist is requested on every run, independent of the ad release check, and the
        // cached copy changes only when a non-empty body comes back.
        if(macWhiteListInfo != null && macWhiteListInfo.getError() == 0
                && macWhiteListInfo.getRetdata() != null
                && macWhiteListInfo.getRetdata().getSystemconfig() != null
                && macWhiteListInfo.getRetdata().getSystemconfig().getConfig() != null) {
            Locale locale = context.getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            String path = null;
            String languageSuffix = null;
            // Same locale rule as for the ad image, so the whitelist and the ad always use the
            // same language id.
            if(locale.getCountry().toUpperCase(Locale.getDefault()).endsWith("TW") || locale.getCountry().toUpperCase(Locale.getDefault()).endsWith("HK")) {   //繁體
                path = macWhiteListInfo.getRetdata().getSystemconfig().getConfig().getZh_hant_url();
                languageSuffix = "zh_hant";
            } else if(language.endsWith("zh")) {                                                                                    //简体
                path = macWhiteListInfo.getRetdata().getSystemconfig().getConfig().getZh_url();
                languageSuffix = "zh";
            } else if(language.endsWith("ja")) {                                                                                   //日本
                path = macWhiteListInfo.getRetdata().getSystemconfig().getConfig().getJp_url();
                languageSuffix = "ja";
            } else {                                                                                                                //英文
                path = macWhiteListInfo.getRetdata().getSystemconfig().getConfig().getEn_url();
                languageSuffix = "en";
            }
            String url;
            url = "https://appmanage.vendor.example/ec3/v1/system/configfile" + path;
            // The whitelist body is fetched as a plain string, unless this language has no path.
            String whiteListBody = path != null ? configAccesser.execute(url , null, String.class) : null;
            if(!TextUtils.isEmpty(whiteListBody) ) {
                try{
                    //保存到缓存
                    SharedPreferences.Editor editor = settingUnit.prefs.edit();
                    // Stored per language, for example under key macRangeListInfozh_hant for a
                    // Taiwan or Hong Kong locale, so each language keeps its own cached list.
                    editor.putString("macRangeListInfo" + languageSuffix, whiteListBody);
                    editor.commit();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
