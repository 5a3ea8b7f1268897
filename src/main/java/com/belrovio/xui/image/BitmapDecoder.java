/*
 * Static helpers that decode an image from a stream or a file path into a Drawable with a chosen
 * Bitmap.Config. Both return null rather than throwing: when given a null stream or an empty path,
 * and when any exception occurs, which is printed. decodeFile opens the file, hands the stream to
 * decodeStream, then closes it.
 */
package com.belrovio.xui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 描述：Bitmap解码器
 *
 */
public final class BitmapDecoder{

  /**
   * 功能：解码Stream，从流中解码出Drawable对象
   * 参数：Stream流对象，
   * 返回：Drawable对象
   */
  public static Drawable decodeStream(InputStream is, Bitmap.Config config){
    BitmapDrawable dr = null;
    if (is != null){
      try{
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inPreferredConfig = config;
        // Asks that pixel memory be reclaimable and that the decoder may keep a reference to the
        // input instead of copying it; newer platforms ignore both flags.
        op.inPurgeable = true;
        op.inInputShareable = true;
        Bitmap b = BitmapFactory.decodeStream(is, null, op);
        // If the data cannot be decoded, decodeStream gives null and the result is a
        // BitmapDrawable with no bitmap, not null.
        dr = new BitmapDrawable(b);
      }
      catch (Exception e){
        e.printStackTrace();
      }
    }
    return dr;
  }

  /**
   * 功能：解码File, 从文件中获取Drawable对象
   * 参数：文件路径
   * 返回：Drawable对象
   */
  public static Drawable decodeFile(String path, Bitmap.Config config) {
    Drawable dr = null;
    // A null or empty path returns null without touching the file system.
    if(!TextUtils.isEmpty(path)){
      try {
        FileInputStream fis = new FileInputStream(path);
        dr = BitmapDecoder.decodeStream(fis,config);
        // decodeStream catches its own exceptions, so this close runs whenever the file opened.
        fis.close();
      }
      catch (Exception e){
        e.printStackTrace();
      }
    }
    return dr;
  }
  
  
}
