/*
 * For tests that list this shadow, every wallpaper read returns a plain dark grey drawable.
 */
package com.zd.kltq.widget.act

import android.app.WallpaperManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A plain wallpaper: Robolectric's own WallpaperManager shadow does not load on SDK 35 here
 * (it names a class of a later SDK).
 */
@Implements(WallpaperManager::class)
class WallpaperShadow {

    /**
     * A new ColorDrawable is made on every call.
     */
    @Implementation
    protected fun getDrawable(): Drawable = ColorDrawable(Color.DKGRAY)
}
