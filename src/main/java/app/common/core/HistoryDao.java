package app.common.core;

import shared.common.util.HistoryBrowserDao;

/** The DAO type HistoryDatabase_Impl hands out; the same queries as HistoryBrowserDao. */
public interface HistoryDao extends HistoryBrowserDao {
}
