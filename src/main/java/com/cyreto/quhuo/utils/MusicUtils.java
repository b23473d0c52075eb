/*
 * Loads a story list saved as JSON in preferences into a shared static field. It also resolves,
 * and creates on demand, the music and lyric directories under the app's internal files directory.
 * Each path it returns ends with a separator.
 */
package com.cyreto.quhuo.utils;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.quhuo.AppApplication;
import com.cyreto.quhuo.bean.ListStoryBean;

import java.io.File;

/**
 * 音乐工具类
 */
public class MusicUtils {
    /**
     * Set by initMusicList and stays null until that has been called.
     */
    public static ListStoryBean storyBean;

    public static void initMusicList() {
        String music_detail = SpUtils.getString("music_detail");
        storyBean = JSONObject.parseObject(music_detail, ListStoryBean.class);
    }

    // 缓存文件也要在本地目录
    public static String getAppLocalDir() {
        return mkdir(AppApplication.getContext().getFilesDir() + File.separator);
    }

    // 音乐资源保存的目录
    public static String getMusicDir() {
        return mkdir(getAppLocalDir() + "music" + File.separator);
    }

    // 歌词资源保存的目录
    public static String getLrcDir() {
        return mkdir(getAppLocalDir() + "lrc" + File.separator);
    }

    /**
     * Returns dir at once if it already exists. Otherwise it calls mkdirs up to five times and
     * returns dir on the first success, or null if all five attempts fail.
     */
    public static String mkdir(String dir) {
        File fileDir = new File(dir);
        if (!fileDir.exists()) {
            int mkdirCount = 0;
            while (mkdirCount < 5) {
                if (fileDir.mkdirs()) {
                    return dir;
                }
                mkdirCount++;
            }
            return null;
        } else {
            return dir;
        }
    }

    // 判断文件是否已经下载了
    public static boolean isExists(String path) {
        File file = new File(path);
        return file.exists();
    }

}
