/*
 * Works out image request sizes for a Coil ViewSizeResolver from a view's layout params, measured
 * size and, if the resolver asks for it, its padding. Width is resolved first, and the method
 * returns null as soon as a dimension cannot be found. It also holds an integer scaling formula
 * and a helper that wraps application-component providers.
 */
package app.di;

import android.view.View;
import android.view.ViewGroup;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import coil.size.Dimension;
import coil.size.Size;
import coil.size.ViewSizeResolver;

public final class ViewSizeHelper {
  /**
   * WRAP_CONTENT gives Undefined; otherwise the first positive of viewSize−padding and
   * layoutSize−padding becomes Pixels. For example, MATCH_PARENT (−1) with measured width 300 and
   * padding 32 gives −33 and then 268 pixels.
   */
  public static Dimension resolveSpec(int viewSize, int layoutSize, int padding) {
    if (viewSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
      return Dimension.Undefined.INSTANCE;
    }

    // A fixed layout size is tried before the measured size.
    int result = viewSize - padding;

    if (result > 0) {
      return new Dimension.Pixels(result);
    }

    // Negative layout constants such as MATCH_PARENT, and sizes eaten by padding, fall through to
    // the measured size.
    result = layoutSize - padding;

    if (result > 0) {
      return new Dimension.Pixels(result);
    }

    // null means neither value leaves a positive size.
    return null;
  }

  public static Size measureView(ViewSizeResolver resolver) {
    int widthSpec = 0, heightSpec = 0;
    View view = resolver.getView();
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // A view without layout params is treated as MATCH_PARENT, so its measured width is used.
    int viewWidth = layoutParams != null ? layoutParams.width : ViewGroup.LayoutParams.MATCH_PARENT;
    int layoutWidth = view.getWidth();

    if (resolver.getSubtractPadding()) {
      widthSpec = view.getPaddingLeft() + view.getPaddingRight();
    }

    Dimension width = resolveSpec(viewWidth, layoutWidth, widthSpec);

    // Height is not looked at when width is unknown.
    if (width == null) {
      return null;
    }

    // The layout params are fetched again before height is read.
    layoutParams = view.getLayoutParams();
    int viewHeight =
        layoutParams != null ? layoutParams.height : ViewGroup.LayoutParams.MATCH_PARENT;
    int layoutHeight = view.getHeight();

    if (resolver.getSubtractPadding()) {
      heightSpec = view.getPaddingTop() + view.getPaddingBottom();
    }

    Dimension height = resolveSpec(viewHeight, layoutHeight, heightSpec);

    if (height == null) {
      return null;
    }

    return new Size(width, height);
  }

  public static int scaleDimension(int toSize, int fromSize, int toSize2, int fromSize2) {
    // Computes (toSize·fromSize)/toSize2 + fromSize2 with truncating integer division; for example
    // (3·10)/4 + 1 = 8. The product can overflow int, and toSize2 = 0 throws ArithmeticException.
    return (toSize * fromSize) / toSize2 + fromSize2;
  }

  public static <T> Provider<T> providerFor(ApplicationComponent applicationComponent, int i) {
    // The index picks which binding the provider creates, and the provider is wrapped in
    // DoubleCheck, so each binding is made once.
    return DoubleCheck.provider(new ApplicationComponent.ComponentProvider<>(applicationComponent, i));
  }
}
