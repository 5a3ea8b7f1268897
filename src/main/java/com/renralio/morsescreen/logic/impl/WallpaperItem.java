/*
 * Describes one wallpaper and decodes its images. The path doubles as the name. A path containing
 * "/" is a file on disk, which is decoded directly for both the thumbnail and the full image. Any
 * other path names a folder under the wallpaper assets that holds thumbnails.jpg and
 * wallpaper.jpg.
 */
package com.renralio.morsescreen.logic.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.belrovio.xui.image.BitmapDecoder;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.WallpaperInfo;

import java.io.InputStream;

/**
 * 壁纸模块
 */
public class WallpaperItem implements WallpaperInfo {
    private Context context = null;

    /**
     * Either a file path or an asset folder name; WallpaperManager uses it as the lookup key.
     */
    private String path = null;
    private String description = null;

    /**
     * Set together with userCount from property.dat by WallpaperManager.
     */
    private long size = 0L;
    private double score = 0;
    private long userCount = 0L;

    public WallpaperItem() {
        context = ServiceLocator.getAppContext();
    }

    @Override
    public final String getName() {
        return path;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    public final void setUserCount(long user_count) {
        this.userCount = user_count;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns null for an empty path, or when opening or decoding the asset throws. For a file
     * path it decodes the whole image, just as getWallpaper does.
     */
    @Override
    public final Drawable getThumbnail() {
        Drawable drawable = null;
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("/")) {
                drawable = BitmapDecoder.decodeFile(path, Bitmap.Config.ARGB_8888);
            } else {
                try {
                    // For example, path "sea" opens wallpaper/sea/thumbnails.jpg.
                    InputStream inputStream = context.getAssets().open("wallpaper/" + path + "/thumbnails.jpg");
                    Drawable decoded = BitmapDecoder.decodeStream(inputStream, Bitmap.Config.ARGB_8888);
                    inputStream.close();
                    drawable = decoded;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return drawable;
    }

    /**
     * Same lookup as getThumbnail, but the asset case reads wallpaper.jpg.
     */
    @Override
    public final Drawable getWallpaper() {
        Drawable drawable = null;
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("/")) {
                drawable = BitmapDecoder.decodeFile(path, Bitmap.Config.ARGB_8888);
            } else {
                try {
                    InputStream inputStream = context.getAssets().open("wallpaper/" + path + "/wallpaper.jpg");
                    Drawable decoded = BitmapDecoder.decodeStream(inputStream, Bitmap.Config.ARGB_8888);
                    inputStream.close();
                    drawable = decoded;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return drawable;
    }
}
