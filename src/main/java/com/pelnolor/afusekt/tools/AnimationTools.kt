/*
 * Provides show and hide animations for Android views through one lazily created shared instance.
 * Show methods make the view visible and animate its alpha, translation or scale toward the normal
 * state. Hide methods animate it away and set its visibility in an end callback. Property
 * animations (view.animate, ObjectAnimator) leave the view's real properties at their end values,
 * whereas ScaleAnimation only changes drawing. All calls touch views, so they belong on the UI
 * thread.
 */
package com.pelnolor.afusekt.tools

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout

class AnimationTools {
    companion object{
        /**
         * Renaming the Java getter to instanceValue frees the getInstance name for the function
         * below, which would otherwise clash with the property getter; the first access builds the
         * instance under a lock.
         */
        @get:JvmName("instanceValue")
        val instance : AnimationTools by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ AnimationTools() }

        // The names the callers use for the same instance.
        fun getInstance() = instance
        fun get() = instance
    }

    /**
     * 动画：淡入并从上方移入屏幕
     */
    fun slideInFromTop(view: View){
        //  初始偏移量：视图高度的相反数（位于屏幕上方）
        val top = -(view.height.toFloat())
        //  设为可见并设置效果
        view.visibility = View.VISIBLE
        // Alpha and offset are set before the animator starts, so the first frame is already
        // transparent and raised; before layout the height is 0, so only the fade shows.
        view.alpha = 0f
        view.translationY = top
        // view.animate() returns the view's shared animator, so clearing the listener drops one an
        // earlier animation left behind.
        view.animate().alpha(1f).translationY(0f).setDuration(600).setListener(null)
    }
    /**
     * 动画：淡入显示视图.
     */
    fun fadeIn(view: View) {
        // Alpha drops to 0 before the view turns visible, so it never flashes opaque for a frame.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300).setListener(null)
    }
    /**
     * 动画：淡出视图，结束后 gone 为真时移出布局，否则隐藏.
     */
    fun fadeOut(view: View, gone: Boolean) {
        // withEndAction runs only if the fade finishes rather than being canceled; alpha stays 0
        // afterwards, so showing again needs fadeIn or an alpha reset.
        view.animate().alpha(0f).setDuration(300).withEndAction { view.visibility = if (gone) View.GONE else View.INVISIBLE }
    }
    fun fadeInView(view: View) = fadeIn(view)
    /**
     * This alias always uses GONE, so the hidden view gives up its layout space.
     */
    fun fadeOutView(view: View) = fadeOut(view, true)
    /**
     * 动画：以中心为缩放中心放大显示视图.
     */
    fun scaleIn(view: View, duration: Long) {
        //  设为VISIBLE，准备播放动画
        view.visibility = View.VISIBLE
        //  缩放量：从0~1（X方向0~1，Y方向0~1） 缩放中心：X，Y均为中心
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        //  设置动画时长
        scaleAnimation.duration = duration
        //  设置动画监听器
        scaleAnimation.setAnimationListener(ScaleInListener(view))
        //  开启动画
        view.startAnimation(scaleAnimation)
    }
    /**
     * 动画：缩小隐藏视图.
     */
    fun scaleOut(view: View) {
        //  缩放量：从1~0（X方向1~0，Y方向1~0） 缩放中心：左，Y中心
        val scaleAnimation = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f)
        //  设置动画时长
        scaleAnimation.duration = 600
        //  设置动画监听器
        scaleAnimation.setAnimationListener(ScaleOutListener(view))
        //  开启动画
        view.startAnimation(scaleAnimation)
    }
    /**
     * 缩小动画结束后隐藏视图
     */
    class ScaleOutListener(private val mView: View) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {   }
        override fun onAnimationRepeat(animation: Animation) { }
        /**
         * Without fillAfter the view snaps back to full size when the animation ends, so hiding it
         * here keeps it from reappearing.
         */
        override fun onAnimationEnd(animation: Animation) { mView.visibility = View.GONE   }
    }
    /**
     * 放大动画开始时显示视图.
     */
    class ScaleInListener(private val mView: View) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            //  开始后显示View
            mView.visibility = View.VISIBLE
        }
        override fun onAnimationRepeat(animation: Animation) { }
        override fun onAnimationEnd(animation: Animation) { }
    }

    /**
     * 动画：视图在view.post执行时显示.
     */
    fun showWhenReady(view: View){
        //  设置透明度，初始为0
        view.alpha = 0f
        //  设为visible，准备动画
        view.visibility = View.VISIBLE
        //  添加延时显示的runnable在UI队列，完成后会运行它
        view.post(ViewSlideInRunnable(view))
    }
    /**
     * 动画：从左侧横向展开视图（scaleOut 的反向）.
     */
    fun animateExpand(view: LinearLayout) {
        // pivotX stays on the view after this call, so later scaling of the same view also starts
        // from its left edge.
        view.pivotX = 0f
        // The animator sets scaleX every frame; with the default ease-in-out curve, at 300 of 600
        // ms scaleX is exactly 0.5.
        ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f).apply {
            duration = 600
            addListener(AnimateExpandListener(view))
        }.start()
    }
    /**
     * 展开动画开始时显示视图
     */
    class AnimateExpandListener(val view : LinearLayout) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) { view.visibility = View.VISIBLE }
        override fun onAnimationEnd(animation: Animator) {   }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    class AnimateViewCollListener : Animation.AnimationListener{
        override fun onAnimationStart(animation: Animation) {

        }
        override fun onAnimationEnd(animation: Animation) {
            throw NullPointerException()
        }
        override fun onAnimationRepeat(animation: Animation) {

        }
    }

    fun slideOutToBottom(view: View) {
        // 向下移出动画（使用属性动画实现）
        ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat()).apply {
            duration = 250 // 250毫秒
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // 动画结束后隐藏视图
                    view.visibility = View.GONE
                }
            })
        }.start()
    }

    /**
     * 淡出
     */
    class FadeOutListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            throw NullPointerException()
        }
    }

    /**
     * 向上滑出
     */
    class SlideOutToTopListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            throw NullPointerException()
        }
    }
}
