package app.common.core;

/** The same base as ads.banner.BaseFragment, under the name this package's fragments use. */
public abstract class BaseFragment extends ads.banner.BaseFragment {
}
