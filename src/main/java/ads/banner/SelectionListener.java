/*
 * Callbacks for selection changes, page selection and scrolling by position, and loading-state
 * changes.
 */
package ads.banner;

import java.util.List;

public interface SelectionListener {
    void onSelectionChanged(List<String> selections);

    void onPageSelected(int position);

    void onPageScrolled(int position);

    void onLoadingChanged(boolean isLoading);
}
