package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract, so a concrete subclass supplies the binding logic. The four view fields are final and
 * set once.
 */
public abstract class LottieInfoBinding extends androidx.databinding.k_2 {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeader;

  static {
    // The value is assigned in a static block rather than inline. It is therefore not a
    // compile-time constant, and other classes read it at run time instead of inlining it.
    DEFAULT_VALUE = 0;
  }

  public LottieInfoBinding(Object _bindingComponent, View _root,
      LottieAnimationView animationView, ImageView ivTopImage, TextView tvContent, TextView tvHeader) {
    // The superclass takes the root first and the binding component second, the reverse of this
    // constructor's own order.
    super(_root, _bindingComponent);
    this.animationView = animationView;
    this.ivTopImage = ivTopImage;
    this.tvContent = tvContent;
    this.tvHeader = tvHeader;
  }

}
