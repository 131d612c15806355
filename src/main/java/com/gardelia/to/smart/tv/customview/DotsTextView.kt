/*
 * A text view that shows three dots and makes each one jump upward in turn. setupDots reads the
 * WaitingDots attributes, sets "..." as spannable text with a JumpingSpan on each dot, and puts
 * three endlessly repeating animators with staggered start delays into one AnimatorSet. The first
 * animator also has a DotsUpdateListener bound to this view. The running flag decides whether the
 * set starts during setup and whether it restarts when the view is attached again, and detaching
 * always cancels it.
 */
package com.gardelia.to.smart.tv.customview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.gardelia.to.smart.tv.R
import shared.common.util.DotsUpdateListener
import shared.common.util.JumpEvaluator
import shared.common.util.JumpingSpan

class DotsTextView : AppCompatTextView {
        private var jumpHeight = 0
        private var autoStart: Boolean = false
        private var period = 0
        private var dotWidth: Float = 0F
        private var firstDot = JumpingSpan()
        private var secondDot = JumpingSpan()
        private var thirdDot = JumpingSpan()
        private val baseDelay = 700
        private val animatorSet = AnimatorSet()
        private var running = false

        constructor(
            context: Context,
            attrs: AttributeSet,
        ) : super(context, attrs) {
            setupDots(context, attrs)
        }

        constructor(
            context: Context,
            attrs: AttributeSet,
            defStyleAttr: Int,
        ) : super(context, attrs, defStyleAttr) {
            setupDots(context, attrs)
        }

        private fun setAllAnimationsRepeatCount(repeatCount: Int) {
            animatorSet.childAnimations.forEach { animation ->
                if (animation is ObjectAnimator) {
                    animation.repeatCount = repeatCount
                }
            }
        }

        fun createJumpAnimator(
            jumpingSpan: JumpingSpan,
            delay: Long,
        ): ObjectAnimator {
            // Moves the span's translationY from 0 to -jumpHeight, which is upward on screen, over
            // one period, and restarts from 0 on every repeat.
            return ObjectAnimator.ofFloat(jumpingSpan, "translationY", 0f, -jumpHeight.toFloat()).apply {
                setEvaluator(JumpEvaluator())
                duration = period.toLong()
                startDelay = delay
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }
        }

        fun setupDots(
            context: Context,
            attrs: AttributeSet?,
        ) {
            attrs?.let {
                val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaitingDots)
                // Attributes are read by index into WaitingDots; the period defaults to 6000 ms
                // when it is not set.
                period = typedArray.getInt(3, 6000)
                // The default height is a quarter of the text size, so a 40 px text size gives a
                // 10 px jump.
                jumpHeight = typedArray.getInt(2, textSize.toInt() / 4)
                autoStart = typedArray.getBoolean(0, true)

                // Recycling inside let means the typed array is released only when attrs was given
                // and obtained.
                typedArray.recycle()
            }

            // Three dots followed by a zero-width space
            val dotsText = SpannableString("...\u200B")

            // Each span covers exactly one character, so every dot can be offset on its own; the
            // zero-width space after them is left without a span.
            dotsText.setSpan(firstDot, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            dotsText.setSpan(secondDot, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            dotsText.setSpan(thirdDot, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setText(dotsText, TextView.BufferType.SPANNABLE)
            dotWidth = paint.measureText(".", 0, 1)

            val animator = createJumpAnimator(firstDot, 0)
            animator.addUpdateListener(DotsUpdateListener(this))
            // The delays are fractions of the period: with 6000 ms, the dots start at 0, 1000 and
            // 2000 ms, which gives the wave effect.
            animatorSet.playTogether(
                animator,
                createJumpAnimator(secondDot, (period / 6).toLong()),
                createJumpAnimator(thirdDot, (period * 2 / 6).toLong()),
            )

            // When attrs is null, autoStart stays false, so the dots do not move until
            // startJumping is called.
            running = autoStart
            // Skipped in the layout editor so that the preview does not run animators.
            if (running && !isInEditMode) {
                startJumping()
            }
        }

        fun startJumping() {
            running = true
            // Sets every child back to endless repeats before starting, so the dots loop again
            // even if their repeat counts were changed.
            setAllAnimationsRepeatCount(ObjectAnimator.INFINITE)
            animatorSet.start()
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // The isStarted check stops a set that is already running from being restarted on
            // reattach.
            if (running && !isInEditMode && !animatorSet.isStarted) {
                animatorSet.start()
            }
        }

        override fun onDetachedFromWindow() {
            // Cancelling before super stops animator callbacks from updating a view that is no
            // longer in a window.
            animatorSet.cancel()
            super.onDetachedFromWindow()
        }

        /**
         * Only stores the value that createJumpAnimator reads; animators that were already built
         * keep the height they had.
         */
        fun setJumpHeight(jumpHeight: Int) {
            this.jumpHeight = jumpHeight
        }

        fun setPeriod(period: Int) {
            this.period = period
        }
    }
