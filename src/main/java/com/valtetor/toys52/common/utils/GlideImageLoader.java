/*
 * Lets the banner library display each image by handing the path object and target ImageView to
 * Glide.
 */
package com.valtetor.toys52.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

   @Override
   public void displayImage(Context context, Object path, ImageView imageView) {
       Glide.with(context).load(path).into(imageView);
    
   }
}
