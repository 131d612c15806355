package app.view.binding;

/** ads.banner.BindingClickListener (ButterKnife's DebouncingOnClickListener) under the name a *_ViewBinding file uses. */
public abstract class BindingClickListener extends ads.banner.BindingClickListener {
}
