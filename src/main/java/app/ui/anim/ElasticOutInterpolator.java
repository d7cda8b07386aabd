package app.ui.anim;

import android.view.animation.Interpolator;

public final class ElasticOutInterpolator implements Interpolator {

  // The period is fixed at 0.25; the argument is ignored.
  public ElasticOutInterpolator(float period) {
  }

  @Override
  public float getInterpolation(float input) {
    // Input 0 gives sin(-π/2)+1 = 0; input 1 gives 1-1/1024, not exactly 1.
    return (float) Math.pow(2.0f, -10 * input)
        * (float) Math.sin((input - 0.0625f) * 6.2831855f / 0.25f) + 1.0f;
  }
}
