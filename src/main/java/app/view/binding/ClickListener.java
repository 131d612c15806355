package app.view.binding;

/** ads.banner.BindingClickListener (ButterKnife's DebouncingOnClickListener) under the name a *_ViewBinding file uses. */
public abstract class ClickListener extends ads.banner.BindingClickListener {
}
