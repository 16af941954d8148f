package com.rendador.meridians.bean;

/**
 * One case of an experience store (GETCASESLIST_URL): a case article, listed as the articles are.
 */
public class CasesBean extends ArticleListBean {
}
