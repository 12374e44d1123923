/*
 * Reads the wallpaper once, when the model is constructed, and holds it in two LiveData that the
 * widget screen observes; the model never reads it again.
 */
package com.fennolio.weather.ui.activity.vm

import android.app.Application
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.MutableLiveData
import com.fennolio.weather.ui.base.BaseViewModel

/**
 * The phone's wallpaper, as a drawable and as a bitmap, for a widget picture drawn over it.
 */
@Keep
class AltWidgetModel(val app: Application) : BaseViewModel(app) {
    val windowDrawable = MutableLiveData<Drawable>()
    val windowBitmap = MutableLiveData<Bitmap>()

    init {
        try {
            val drawable = WallpaperManager.getInstance(app).drawable
            if (drawable != null) {
                // The drawable is set before it is converted, so if toBitmap throws,
                // windowDrawable keeps the picture while windowBitmap stays empty.
                windowDrawable.value = drawable
                windowBitmap.value = drawable.toBitmap()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
