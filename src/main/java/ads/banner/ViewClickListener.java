package ads.banner;

/** BindingClickListener (ButterKnife's DebouncingOnClickListener) under the name a *_ViewBinding file uses. */
public abstract class ViewClickListener extends BindingClickListener {
}
