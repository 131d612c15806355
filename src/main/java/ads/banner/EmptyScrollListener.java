/*
 * Empty bodies for onScrolled, onPageScrolled and onPageSelected, so subclasses override only
 * those they need.
 */
package ads.banner;

public abstract class EmptyScrollListener implements PagerScrollListener {

    @Override
    public void onScrolled(int x, int y) {
    }

    @Override
    public void onPageScrolled(int i, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
