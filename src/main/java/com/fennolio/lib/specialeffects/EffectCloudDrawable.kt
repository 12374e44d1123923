/*
 * layout must run before onFrame or draw, which only walk the layers it built, and each call to
 * layout reshuffles them. A layer's index also serves as its drawable index, kept in Cloud.type.
 */
package com.fennolio.lib.specialeffects

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.fennolio.lib.specialeffects.entity.Cloud

/**
 * Cloud layers drifting right across the top of the page, one per drawable (any number), each at
 * its own slow speed; a layer that has left on the right comes back in from the left.
 */
class EffectCloudDrawable(val clouds: Array<Drawable>) : FrameEffectDrawable() {
    private val layers = ArrayList<Cloud>()

    override fun layout() {
        layers.clear()
        clouds.forEachIndexed { index, _ ->
            val x = random.nextInt(mWidth).toFloat() - mWidth / 2
            // Layers stack within the top quarter: four clouds on a 2000 px height start at y 0,
            // 125, 250 and 375.
            val y = mHeight * index / (clouds.size * 4f)
            // Speed runs from 0.3 to just under 1.0 px per frame.
            layers.add(Cloud(x, y, 0.3f + random.nextFloat() * 0.7f, index))
        }
    }

    override fun onFrame() {
        for (layer in layers) {
            layer.x += layer.speed
            if (layer.x > mWidth) {
                // Restarting at minus the drawable's width puts the cloud just off the left edge,
                // so it drifts back in.
                layer.x = -clouds[layer.type].intrinsicWidth.toFloat()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        for (layer in layers) {
            val d = clouds[layer.type]
            d.setBounds(layer.x.toInt(), layer.y.toInt(), layer.x.toInt() + d.intrinsicWidth, layer.y.toInt() + d.intrinsicHeight)
            d.draw(canvas)
        }
    }
}
