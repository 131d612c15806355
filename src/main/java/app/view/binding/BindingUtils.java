package app.view.binding;

import ads.banner.ViewBindingUtils;

/** ViewBindingUtils (ButterKnife's view lookups) under the name a *_ViewBinding file uses. */
public final class BindingUtils extends ViewBindingUtils {
}
