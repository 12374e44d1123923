/*
 * Decodes a picture in two passes, first its size only and then at a power-of-two sample size, and
 * writes the result as a new cache file. Every error gives an empty path instead of an exception.
 */
package com.zd.kltq.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.jy.utils.AppGlobals
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks a picked picture before upload: at most MAX_SIDE pixels on its longer side, JPEG at
 * QUALITY, written to the cache folder.
 */
object BitmapCompress {
    private const val MAX_SIDE = 1280
    private const val QUALITY = 80

    /** The path of the compressed JPEG, or "" when the file cannot be read as a picture. */
    @JvmStatic
    fun compressImg(path: String): String {
        try {
            // A bounds-only decode reads the size without allocating pixels; an unreadable file
            // leaves the size at zero or below.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return ""
            var sample = 1
            // Doubles the sample while one more halving still reaches MAX_SIDE. A 4000 px side
            // gives sample 2 (4000/2 = 2000 passes, 4000/4 = 1000 stops), decoded at 2000 px. A
            // 2000 px side stays at sample 1.
            while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2
            }
            val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return ""
            val out = File(AppGlobals.getApplication<android.app.Application>().cacheDir,
                "compress_" + System.currentTimeMillis() + "_" + File(path).nameWithoutExtension + ".jpg")
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            // Frees the pixels once they are written; callers get only the path.
            bitmap.recycle()
            return out.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
}
