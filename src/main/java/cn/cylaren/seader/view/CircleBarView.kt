package cn.cylaren.seader.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring whose arc, from the top clockwise, shows progressNum out of maxNum.
 * setProgressNum animates the arc from empty to the value over `time` seconds.
 */
class CircleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var maxNum = 100f
    private var sweepAngle = 0f
    private var animator: ValueAnimator? = null
    private val rect = RectF()
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * resources.displayMetrics.density
        color = Color.parseColor("#E5E5E5")
    }
    private val barPaint = Paint(bgPaint).apply {
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FD7900")
    }

    fun setProgressNum(progressNum: Float, time: Int) {
        // maxNum 0 (no data) or a NaN value draw an empty ring
        val share = if (maxNum > 0 && !progressNum.isNaN()) (progressNum / maxNum).coerceIn(0f, 1f) else 0f
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 360f * share).apply {
            duration = time * 1000L
            addUpdateListener {
                sweepAngle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = barPaint.strokeWidth / 2
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) - 2 * half
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        rect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2)
        canvas.drawArc(rect, 0f, 360f, false, bgPaint)
        canvas.drawArc(rect, -90f, sweepAngle, false, barPaint)
    }
}
