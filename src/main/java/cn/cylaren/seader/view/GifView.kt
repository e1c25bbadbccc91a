package cn.cylaren.seader.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the guide image of the WeChat screen; a GIF resource is played in a loop, any other image is
 * shown as it is.
 */
class GifView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var movie: Movie? = null
    private var start = 0L

    fun setGifImage(id: Int) {
        movie = resources.openRawResource(id).use { Movie.decodeStream(it) }?.takeIf { it.duration() > 0 }
        if (movie == null) setImageResource(id) else requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val m = movie ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(m.width(), m.height())
    }

    override fun onDraw(canvas: Canvas) {
        val m = movie ?: return super.onDraw(canvas)
        if (start == 0L) start = SystemClock.uptimeMillis()
        m.setTime(((SystemClock.uptimeMillis() - start) % m.duration()).toInt())
        m.draw(canvas, 0f, 0f)
        invalidate()
    }
}
