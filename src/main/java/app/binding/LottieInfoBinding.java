package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;

/**
 * Abstract, so a concrete subclass supplies the binding logic. The four view fields are final and
 * set once.
 */
public abstract class LottieInfoBinding extends androidx.databinding.ViewDataBinding {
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
    // The base constructor also takes the number of observed local fields: 0, since the
    // layout binds no variables.
    super(_bindingComponent, _root, 0);
    this.animationView = animationView;
    this.ivTopImage = ivTopImage;
    this.tvContent = tvContent;
    this.tvHeader = tvHeader;
  }

  /**
   * Inflates R.layout.fragment_info_carousal through the data binding runtime, which picks the
   * concrete binding for it.
   */
  @NonNull
  public static LottieInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_info_carousal, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
