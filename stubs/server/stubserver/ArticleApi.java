/*
 * The server stand-in's articles (stubs/server): the Article controller (categories, the list of a
 * category, search, the article page) over the seed data of seed/article.json, and the Collect
 * controller's article collections, stored per user, with its list of the goods collected in the
 * shop. An article lists under its own category and under that category's parent; a category
 * marked "private" (the archive) lists only its author's.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ArticleApi {
    private ArticleApi() {
    }

    static void register(StubServer s) {
        s.on("Article/getArticleCate", req -> s.store.where("article_cate", "parent_id", req.need("parent_id")));
        s.on("Article/getArticleList", req -> {
            String cat = req.need("cat_id");
            Map<String, Object> cate = s.store.find("article_cate", "cat_id", cat);
            String uid = userId(s, req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : newestFirst(s)) {
                boolean mine = cate == null || !"1".equals(cate.get("private")) || uid.equals(a.get("user_id"));
                if (inCat(s, a, cat) && mine) {
                    out.add(listed(s, a, uid));
                }
            }
            return Store.page(out, req.getInt("page", 1), req.getInt("rows", 10));
        });
        s.on("Article/searchArticleList", req -> {
            String words = req.need("keyword").trim();
            String uid = userId(s, req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : newestFirst(s)) {
                Map<String, Object> cate = s.store.find("article_cate", "cat_id", a.get("cat_id"));
                boolean open = cate == null || !"1".equals(cate.get("private"));
                if (open && (text(a, "title").contains(words) || text(a, "description").contains(words))) {
                    out.add(listed(s, a, uid));
                }
            }
            return out;
        });
        // the article as a web page: the screen posts token and article_id to its WebView
        s.on("Article/getArticleInfo", req -> {
            Map<String, Object> a = article(s, req.need("article_id"));
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(a.get("title")).append("</title></head><body><h3>").append(a.get("title"))
                    .append("</h3><p>").append(text(a, "add_time")).append("</p><p>").append(text(a, "content")).append("</p>");
            for (Object img : images(a)) {
                html.append("<img width=\"100%\" src=\"").append(((Map<?, ?>) img).get("image_url")).append("\">");
            }
            return new StubServer.Page(html.append("</body></html>").toString().replace("{base}", s.url()));
        });
        s.on("Collect/addArticleCollect", req -> {
            String uid = AccountApi.user(s, req).get("user_id").toString();
            Map<String, Object> a = article(s, req.need("article_id"));
            if (!collectId(s, uid, a).isEmpty()) {
                throw new StubServer.Fail("您已收藏过该文章");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", uid);
            row.put("article_id", a.get("article_id"));
            return new StubServer.Reply("收藏成功", s.store.insert("article_collect", "collect_id", row).get("collect_id"));
        });
        s.on("Collect/delArticleCollect", req -> {
            String uid = AccountApi.user(s, req).get("user_id").toString();
            String id = collectId(s, uid, article(s, req.need("article_id")));
            if (id.isEmpty()) {
                throw new StubServer.Fail("您还没有收藏该文章");
            }
            s.store.table("article_collect").remove(s.store.find("article_collect", "collect_id", id));
            return new StubServer.Reply("已取消收藏", null);
        });
        // the user's collected articles of a category (94 cases, 95 knowledge), the last collected first
        s.on("Collect/getArticleCollectList", req -> {
            String uid = AccountApi.user(s, req).get("user_id").toString();
            String cat = req.need("cat_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.store.where("article_collect", "user_id", uid)) {
                Map<String, Object> a = s.store.find("article", "article_id", c.get("article_id"));
                if (a != null && inCat(s, a, cat)) {
                    out.add(0, listed(s, a, uid));
                }
            }
            return Store.page(out, req.getInt("page", 1), req.getInt("rows", 10));
        });
        // the user's collected goods (the shop's goods_collect rows), the last collected first
        s.on("Collect/getGoodsCollectList", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.store.where("goods_collect", "user_id", AccountApi.user(s, req).get("user_id"))) {
                Map<String, Object> goods = s.store.find("goods", "goods_id", c.get("goods_id"));
                if (goods != null) {
                    out.add(0, goods);
                }
            }
            return Store.page(out, req.getInt("page", 1), req.getInt("rows", 10));
        });
    }

    /** The signed-in user's id, or "" when the token is missing or unknown (lists load logged out). */
    private static String userId(StubServer s, StubServer.Req req) {
        String token = req.get("token", "");
        Map<String, Object> user = token.isEmpty() ? null : s.store.find("users", "token", token);
        return user == null ? "" : user.get("user_id").toString();
    }

    private static Map<String, Object> article(StubServer s, String id) {
        Map<String, Object> a = s.store.find("article", "article_id", id);
        if (a == null) {
            throw new StubServer.Fail("文章不存在");
        }
        return a;
    }

    /** The article in the category asked, or in one of its children. */
    private static boolean inCat(StubServer s, Map<String, Object> a, String cat) {
        if (cat.equals(a.get("cat_id"))) {
            return true;
        }
        Map<String, Object> own = s.store.find("article_cate", "cat_id", a.get("cat_id"));
        return own != null && cat.equals(own.get("parent_id"));
    }

    /** The article as lists send it: with the user's collect_id ("" when not collected) and its pictures. */
    private static Map<String, Object> listed(StubServer s, Map<String, Object> a, String uid) {
        Map<String, Object> out = new LinkedHashMap<>(a);
        out.remove("content");
        out.put("articleImage", images(a));
        out.put("collect_id", collectId(s, uid, a));
        return out;
    }

    private static String collectId(StubServer s, String uid, Map<String, Object> a) {
        for (Map<String, Object> c : s.store.where("article_collect", "article_id", a.get("article_id"))) {
            if (c.get("user_id").equals(uid)) {
                return c.get("collect_id").toString();
            }
        }
        return "";
    }

    private static List<?> images(Map<String, Object> a) {
        Object images = a.get("articleImage");
        return images instanceof List ? (List<?>) images : new ArrayList<>();
    }

    private static String text(Map<String, Object> a, String field) {
        Object v = a.get(field);
        return v == null ? "" : v.toString();
    }

    /** All articles, the newest (highest id) first. */
    private static List<Map<String, Object>> newestFirst(StubServer s) {
        List<Map<String, Object>> all = new ArrayList<>(s.store.table("article"));
        all.sort((x, y) -> Long.compare(Long.parseLong(text(y, "article_id")), Long.parseLong(text(x, "article_id"))));
        return all;
    }
}
