/*
 * Has setters only, so its fields are read when the object is sent. The classify values are boxed
 * and stay null unless set. pageIndex defaults to 0, below the one-based first page, so it must be
 * set.
 */
package com.raltetix.news.pizhourb.net.data;

/**
 * The request for one page of a column list; PageIndex is one-based.
 */
public class GetArticleListParam {

    private Long classifyIdx;
    private Long classifyType;
    private int pageIndex;
    private int pageSize;

    public void setClassifyIdx(Long _classifyIdx) {
        classifyIdx = _classifyIdx;
    }

    public void setClassifyType(Long _classifyType) {
        classifyType = _classifyType;
    }

    public void setPageIndex(int _pageIndex) {
        pageIndex = _pageIndex;
    }

    public void setPageSize(int _pageSize) {
        pageSize = _pageSize;
    }
}
