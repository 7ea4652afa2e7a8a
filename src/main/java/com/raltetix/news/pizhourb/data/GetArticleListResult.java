/*
 * Neither list is set here, so both can be null; ZhuangTiNew checks articleList before adding it.
 */
package com.raltetix.news.pizhourb.data;

import java.util.List;

/**
 * One page of a column: the headlines (sent with page 1) and the articles.
 */
public class GetArticleListResult {

    private List<Article> topArticle;
    private List<Article> articleList;

    public List<Article> getTopArticle() {
        return topArticle;
    }

    public List<Article> getArticleList() {
        return articleList;
    }
}
