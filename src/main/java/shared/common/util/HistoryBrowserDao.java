package shared.common.util;

import com.gardelia.to.smart.tv.model.dto.HistoryBrowser;

import java.util.List;

/** Access to the history_browser table of HistoryDatabase: the pages the web cast browser visited. */
public interface HistoryBrowserDao {
    /** Adds a visited page; an id of 0 gets a new one. Returns the row id. */
    long insert(HistoryBrowser historyBrowser);

    /** Every visited page, newest first. */
    List<HistoryBrowser> getAll();
}
