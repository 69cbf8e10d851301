// Stand-in for SmartRefreshLayout 1.x RefreshLayout interface.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The refresh container's controls, as handed to the listeners. */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends whichever of refresh or load-more is running. */
    RefreshLayout closeHeaderOrFooter();

    /**
     * Ends a running load-more after {@code delayed} ms. noMoreData true stops further load-more
     * until the next refresh.
     */
    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);

    /** Sets or clears the out-of-data state that finishLoadMore's noMoreData sets. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
