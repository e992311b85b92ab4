/*
 * Slides a view 400 px to the left over one second and then back over one second. Both animators
 * start from fixed values, so any existing translationX is overwritten.
 */
package com.talrera.ecapp.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SimpleAnimUtil {

    public static void startTranslationAnim(View view){
        AnimatorSet animatorSet1 = new AnimatorSet();
        ObjectAnimator right= ObjectAnimator.ofFloat(view,"translationX", -400f,0f);
        right.setInterpolator(new AccelerateDecelerateInterpolator());
        right.setDuration(1000);

        ObjectAnimator left=ObjectAnimator.ofFloat(view,"translationX",0f,-400f);
        left.setInterpolator(new AccelerateDecelerateInterpolator());
        left.setDuration(1000);
        // before makes left finish before right starts, so the whole run takes 2000 ms and ends at
        // translationX 0.
        animatorSet1.play(left).before(right);
        animatorSet1.start();
    }
}
