/*
 * Lets Glide load SVG data: an SvgDecoder turns InputStream sources into SVG objects, and an
 * SvgDrawableTranscoder turns those into PictureDrawable instances that image views can display.
 */
package com.talvaren.android.common_for_app.svg_glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

import svg.SvgDecoder;
import svg.SvgDrawableTranscoder;

import app.glide.BaseGlideModule;

/**
 * Glide module
 */
public final class SvgModule extends BaseGlideModule
{
  @Override
  public final void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry)
  {
    registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
    // append places this decoder after any decoders already registered for InputStream, so those
    // get the first try.
    registry.append(InputStream.class, SVG.class, new SvgDecoder());
  }
}
